/*
 * Binds the ticket_request_detail_view layout, a ConstraintLayout root containing one
 * RecyclerView. inflate creates and optionally attaches the root. bind then finds the RecyclerView
 * by its snake_case ID and returns the binding, or throws an exception naming that ID when it is
 * absent.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class TicketRequestDetailBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found under request_detail_list_view. Any other view type under that ID throws
   * ClassCastException at the lookup.
   */
  @NonNull
  public final RecyclerView requestDetailListView;

  private TicketRequestDetailBinding2(@NonNull ConstraintLayout root,
      @NonNull RecyclerView requestDetailListView) {
    this.root = root;
    this.requestDetailListView = requestDetailListView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TicketRequestDetailBinding2 bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.request_detail_list_view;
      RecyclerView requestDetailListView = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailListView == null) break missingId;

      // The root is cast to ConstraintLayout, so other root types throw ClassCastException.
      return new TicketRequestDetailBinding2((ConstraintLayout) rootView, requestDetailListView);
    }
    // Only one lookup exists, so the message always names request_detail_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketRequestDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketRequestDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ticket_request_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

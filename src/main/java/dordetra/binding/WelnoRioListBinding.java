/*
 * Binds the guest review list layout: a LinearLayout root holding an empty-state container, a
 * RecyclerView, a view at operation_button_empty_view and a NestedScrollView. inflate creates the
 * layout and passes its root to bind. bind finds the four children in order and fails fast with a
 * NullPointerException naming the first missing id.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class WelnoRioListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * Typed as RecyclerView. The layout must place that class at guests_list_view, or the lookup in
   * bind fails its cast.
   */
  @NonNull
  public final RecyclerView guestsListView;

  /**
   * Kept as a plain View, so any widget type may sit at this id.
   */
  @NonNull
  public final View operationButtonEmptyView;

  @NonNull
  public final NestedScrollView scrollView;

  private WelnoRioListBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout emptyView,
      @NonNull RecyclerView guestsListView, @NonNull View operationButtonEmptyView,
      @NonNull NestedScrollView scrollView) {
    this.rootLayout = rootLayout;
    this.emptyView = emptyView;
    this.guestsListView = guestsListView;
    this.operationButtonEmptyView = operationButtonEmptyView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WelnoRioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelnoRioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the list root. Attachment, when asked for, is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.comp_tickets_guest_review_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelnoRioListBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // On a break, id holds the last id searched. With empty_view and guests_list_view present but
    // operation_button_empty_view absent, the message names operation_button_empty_view and
    // scroll_view is never searched.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.guests_list_view;
      RecyclerView guestsListView = ViewBindings.findChildViewById(rootView, id);
      if (guestsListView == null) {
        break missingId;
      }

      id = R.id.operation_button_empty_view;
      View operationButtonEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (operationButtonEmptyView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root view is not a LinearLayout.
      return new WelnoRioListBinding((LinearLayout) rootView, emptyView, guestsListView,
          operationButtonEmptyView, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

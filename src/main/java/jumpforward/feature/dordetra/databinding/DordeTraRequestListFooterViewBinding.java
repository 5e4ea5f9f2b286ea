/*
 * Binds the comp_tickets_request_list_footer_view layout, whose LinearLayout root holds one
 * required TextView. The inflate overloads create the view tree, and bind resolves that single
 * child or throws.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class DordeTraRequestListFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the constructor; bind guarantees it is non-null.
   */
  @NonNull
  public final TextView requestSearchListCountTextView;

  private DordeTraRequestListFooterViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView requestSearchListCountTextView) {
    this.rootView = rootView;
    this.requestSearchListCountTextView = requestSearchListCountTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraRequestListFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraRequestListFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the layout root; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.comp_tickets_request_list_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraRequestListFooterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a failure here always reports
      // request_search_list_count_text_view.
      id = R.id.request_search_list_count_text_view;
      TextView requestSearchListCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (requestSearchListCountTextView == null) {
        break missingId;
      }

      return new DordeTraRequestListFooterViewBinding((LinearLayout) rootView, requestSearchListCountTextView);
    }
    // getResourceName turns the int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

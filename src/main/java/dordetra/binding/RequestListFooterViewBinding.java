/*
 * Binds the footer of a request list. inflate turns the footer layout into a view tree, and bind
 * finds its single count text view and keeps it with the LinearLayout root. A layout without that
 * view makes bind throw a NullPointerException carrying the view's resource name.
 */
package dordetra.binding;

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

public final class RequestListFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView requestSearchListCountTextView;

  private RequestListFooterViewBinding(@NonNull LinearLayout rootView,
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
  public static RequestListFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the footer comes back detached and the caller must add it
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestListFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comp_tickets_request_list_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestListFooterViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // With only one lookup, reaching the code after this block always means
    // request_search_list_count_text_view was not found.
    missingId: {
      id = R.id.request_search_list_count_text_view;
      TextView requestSearchListCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (requestSearchListCountTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, and a root of any other type throws
      // ClassCastException.
      return new RequestListFooterViewBinding((LinearLayout) rootView,
          requestSearchListCountTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

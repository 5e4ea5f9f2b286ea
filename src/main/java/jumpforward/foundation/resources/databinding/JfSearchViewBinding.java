/*
 * Binds jf_search_view, and unlike the other bindings it needs a parent. inflate adds the layout's
 * views straight into the parent and binds the parent itself. bind then finds cancelSearch and
 * nativeSearchView beneath it, throwing a NullPointerException with the missing id's name if
 * either is absent.
 */
package jumpforward.foundation.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class JfSearchViewBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever view bind receives; through inflate that is the caller's
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cancelSearch;

  @NonNull
  public final SearchView nativeSearchView;

  private JfSearchViewBinding(@NonNull View rootView, @NonNull TextView cancelSearch,
      @NonNull SearchView nativeSearchView) {
    this.rootView = rootView;
    this.cancelSearch = cancelSearch;
    this.nativeSearchView = nativeSearchView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JfSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is added into it and becomes the binding's root; a
    // null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the layout's views to parent, so the lookups below search
    // parent's descendants.
    inflater.inflate(R.layout.jf_search_view, parent);
    return bind(parent);
  }

  @NonNull
  public static JfSearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelSearch;
      TextView cancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearch == null) {
        break missingId;
      }

      id = R.id.nativeSearchView;
      SearchView nativeSearchView = ViewBindings.findChildViewById(rootView, id);
      if (nativeSearchView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new JfSearchViewBinding(rootView, cancelSearch, nativeSearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

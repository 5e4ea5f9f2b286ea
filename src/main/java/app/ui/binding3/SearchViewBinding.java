/*
 * Finds the cancel text view and the platform SearchView that jf_search_view places into a
 * caller's container. Unlike the other bindings here, there is no standalone inflate. inflateInto
 * adds the layout's content to the given parent and binds against that parent, so the parent
 * becomes the root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.R.IdRes;

public final class SearchViewBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final SearchView searchView;

  private SearchViewBinding(@NonNull View root, @NonNull TextView cancelButton,
      @NonNull SearchView searchView) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = IdRes.cancel_search;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = IdRes.native_search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new SearchViewBinding(rootView, cancelButton, searchView);
    }
    // id holds the first absent view, either cancel_search or native_search_view, which are
    // checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchViewBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the layout is inflated straight into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the content to parent and returns parent, so the return
    // value is not needed. bind then searches the parent for both IDs.
    inflater.inflate(R.layout.jf_search_view, parent);

    return bind(parent);
  }
}

/*
 * Binds the search bar layout, whose views are merged straight into a caller's parent. inflate
 * adds the layout's views to that parent, and bind then looks up the cancel text and the search
 * widget among the parent's descendants, keeping the parent itself as the root. The constructor is
 * private and only bind calls it, so a binding exists only after both children are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;

public final class ActiveChatSearchViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cancelSearch;

  @NonNull
  public final SearchView nativeSearchView;

  private ActiveChatSearchViewBinding(@NonNull View rootView, @NonNull TextView cancelSearch,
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
  public static ActiveChatSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent receives the inflated views and becomes the root, so null is refused before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.active_chat_search_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ActiveChatSearchViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cancel_search;
      TextView cancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearch == null) {
        break missingId;
      }

      id = R.id.native_search_view;
      SearchView nativeSearchView = ViewBindings.findChildViewById(rootView, id);
      if (nativeSearchView == null) {
        break missingId;
      }

      return new ActiveChatSearchViewBinding(rootView, cancelSearch, nativeSearchView);
    }
    // Reached only by a break. id holds the first child missing in lookup order: if the cancel
    // text was found but the search widget was not, the message names native_search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a search bar layout that is inflated straight into a caller-supplied parent, and that
 * parent then serves as the root. inflate adds the layout's children to parent and hands parent to
 * bind. bind looks up the cancel TextView and the platform SearchView by id and keeps them in
 * final fields. A missing id stops binding with a NullPointerException that names that resource.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;

import java.util.Objects;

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
    // The layout is inflated into parent, and parent becomes the root, so a null parent fails here
    // with the message parent instead of failing deeper in inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.active_chat_search_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ActiveChatSearchViewBinding bind(@NonNull View rootView) {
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

      return new ActiveChatSearchViewBinding(rootView, cancelSearch, nativeSearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

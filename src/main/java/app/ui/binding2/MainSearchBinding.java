/*
 * Wraps the activity_main_search layout. inflate builds the tree and calls bind, which resolves
 * the search container and then the list by ID and throws NullPointerException naming the first
 * one absent. searchRoot is not looked up: it is the root view itself.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;

public final class MainSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final LinearLayout searchRoot;

  @NonNull
  public final ListView searchList;

  private MainSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout searchContainer, @NonNull LinearLayout searchRoot,
      @NonNull ListView searchList) {
    this.rootView = rootView;
    this.searchContainer = searchContainer;
    this.searchRoot = searchRoot;
    this.searchList = searchList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent supplying only layout params. The addView below attaches
    // the root when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.main_search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // Obtained by cast because the child search skips the root. A root of another type throws
      // ClassCastException here, after main_search_container has already been found.
      LinearLayout searchRoot = (LinearLayout) rootView;

      id = R.id.main_search_list;
      ListView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      // Both lookups succeeded; rootView fills two constructor slots.
      return new MainSearchBinding((LinearLayout) rootView, searchContainer, searchRoot,
          searchList);
    }
    // If main_search_container is missing, main_search_list is never searched, so the message
    // names only the container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

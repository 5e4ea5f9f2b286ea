/*
 * Gives typed access to the comp_search_bar layout, whose only required child is a JFSearchView.
 * inflate builds the layout and routes its root through bind, which finds that child by ID or
 * throws an exception naming the missing resource.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.JFSearchView;

/**
 * Binds comp_search_bar: a RelativeLayout root wrapping the JFSearchView with ID
 * dordeTraSearchView.
 */
public final class CompSearchBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final JFSearchView dordeTraSearchView;

  private CompSearchBarBinding(@NonNull RelativeLayout root,
      @NonNull JFSearchView dordeTraSearchView) {
    this.root = root;
    this.dordeTraSearchView = dordeTraSearchView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CompSearchBarBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.dordeTraSearchView;
      // If the view with this ID is not a JFSearchView, the generic lookup's implicit cast throws
      // ClassCastException before the null check runs.
      JFSearchView dordeTraSearchView = ViewBindings.findChildViewById(rootView, id);
      if (dordeTraSearchView == null) break missingId;

      // The root is cast to RelativeLayout, so any other root type throws ClassCastException.
      return new CompSearchBarBinding((RelativeLayout) rootView, dordeTraSearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CompSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's layout params. The addView call below does the
    // attaching, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.comp_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

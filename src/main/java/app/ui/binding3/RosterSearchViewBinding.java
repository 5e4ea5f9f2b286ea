/*
 * Binds a layout whose root is a JFSearchView, exposing it both through getRoot and as the public
 * searchView field. bind only rejects null and casts, since there is no child to look up. inflate
 * creates the view unattached, adds it to the parent if asked, and binds it.
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.view.RootViewProvider;
import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.JFSearchView;

public final class RosterSearchViewBinding implements RootViewProvider {
  @NonNull
  private final JFSearchView root;

  @NonNull
  public final JFSearchView searchView;

  private RosterSearchViewBinding(@NonNull JFSearchView root,
      @NonNull JFSearchView searchView) {
    this.root = root;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public JFSearchView getRoot() {
    return root;
  }

  @NonNull
  public static RosterSearchViewBinding bind(@NonNull View rootView) {
    // A null view raises a NullPointerException with the message rootView before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    JFSearchView searchView = (JFSearchView) rootView;

    return new RosterSearchViewBinding((JFSearchView) rootView, searchView);
  }

  @NonNull
  public static RosterSearchViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterSearchViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.roster_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

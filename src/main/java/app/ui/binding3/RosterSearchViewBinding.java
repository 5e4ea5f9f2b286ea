package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.view.RootViewProvider;
import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.JFSearchView;

/**
 * Binding for roster_search_view, whose only bound view is its root. root and searchView are the
 * same JFSearchView.
 */
public final class RosterSearchViewBinding implements RootViewProvider {
  @bottomCardData.NonNull
  private final JFSearchView root;

  @bottomCardData.NonNull
  public final JFSearchView searchView;

  private RosterSearchViewBinding(@bottomCardData.NonNull JFSearchView root,
      @bottomCardData.NonNull JFSearchView searchView) {
    this.root = root;
    this.searchView = searchView;
  }

  @Override
  @bottomCardData.NonNull
  public JFSearchView getRoot() {
    return root;
  }

  @bottomCardData.NonNull
  public static RosterSearchViewBinding bind(@bottomCardData.NonNull View rootView) {
    // With no child lookups there is no ID to report, so a null root is rejected by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    JFSearchView searchView = (JFSearchView) rootView;

    return new RosterSearchViewBinding((JFSearchView) rootView, searchView);
  }

  @bottomCardData.NonNull
  public static RosterSearchViewBinding inflate(
      @bottomCardData.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @bottomCardData.NonNull
  public static RosterSearchViewBinding inflate(
      @bottomCardData.NonNull LayoutInflater inflater, @bottomCardData.Nullable2 ViewGroup parent,
      boolean attachToParent) {
    // Attaching, if asked, needs a non-null parent.
    View root = inflater.inflate(R.layout.roster_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

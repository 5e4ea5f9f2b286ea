/*
 * Binds the activity_school_search layout: a LinearLayout root with a RecyclerView and a
 * JFSearchView found by id. inflate creates the tree and calls bind. bind resolves the list first,
 * then the search view, and returns a binding only when both exist.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.JFSearchView;

public final class SchoolSearchBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView schoolList;

  @NonNull
  public final JFSearchView schoolSearch;

  private SchoolSearchBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView schoolList,
      @NonNull JFSearchView schoolSearch) {
    this.rootView = rootView;
    this.schoolList = schoolList;
    this.schoolSearch = schoolSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null from either lookup breaks to the error code below. Since school_list is checked
    // first, a tree missing both views reports school_list.
    missingId: {
      id = R.ViewIds.school_list;
      RecyclerView schoolList = ViewFinder.findViewByIdRecursive(rootView, id);
      if (schoolList == null) {
        break missingId;
      }

      id = R.ViewIds.school_search;
      JFSearchView schoolSearch = ViewFinder.findViewByIdRecursive(rootView, id);
      if (schoolSearch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a wrong root type
      // shows up as ClassCastException rather than the missing-view error.
      return new SchoolSearchBinding((LinearLayout) rootView, schoolList, schoolSearch);
    }
    // id holds whichever lookup failed, and getResourceName turns it into the name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SchoolSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater. The check below attaches it only on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_school_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

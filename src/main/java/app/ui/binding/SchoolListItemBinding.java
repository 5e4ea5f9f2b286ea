/*
 * Binds one school_list_item layout: a LinearLayout root with three TextViews for county, location
 * and name. inflate builds a fresh tree for each call and passes it to bind. bind finds the three
 * views by id and returns them together, or throws naming the first one it cannot find.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;

public final class SchoolListItemBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView highSchoolCounty;

  @NonNull
  public final TextView highSchoolLocation;

  @NonNull
  public final TextView highSchoolName;

  private SchoolListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView highSchoolCounty, @NonNull TextView highSchoolLocation,
      @NonNull TextView highSchoolName) {
    this.rootView = rootView;
    this.highSchoolCounty = highSchoolCounty;
    this.highSchoolLocation = highSchoolLocation;
    this.highSchoolName = highSchoolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The three lookups run county, location, name. The first null breaks out of this block with
    // id set to that view, so later lookups are skipped.
    missingId: {
      id = R.ViewIds.high_school_county;
      TextView highSchoolCounty = ViewFinder.findViewByIdRecursive(rootView, id);
      if (highSchoolCounty == null) {
        break missingId;
      }

      id = R.ViewIds.high_school_location;
      TextView highSchoolLocation = ViewFinder.findViewByIdRecursive(rootView, id);
      if (highSchoolLocation == null) {
        break missingId;
      }

      id = R.ViewIds.high_school_name;
      TextView highSchoolName = ViewFinder.findViewByIdRecursive(rootView, id);
      if (highSchoolName == null) {
        break missingId;
      }

      // After all three are found, the root is cast to LinearLayout. Any other root type throws
      // ClassCastException here.
      return new SchoolListItemBinding((LinearLayout) rootView, highSchoolCounty,
          highSchoolLocation, highSchoolName);
    }
    // getResourceName gives the failed id's full name. A missing high_school_location, for
    // example, gives a message ending in high_school_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SchoolListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given but attachToParent is false, the view takes layout params from it
    // without being added. Passing true adds the view below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.school_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

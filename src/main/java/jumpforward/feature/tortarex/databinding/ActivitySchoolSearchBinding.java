/*
 * Binds the school search screen: a JFSearchView and a RecyclerView under a LinearLayout root.
 * inflate builds the tree, then bind looks up school_list and then school_search. bind returns one
 * holder with final fields only when both views exist; otherwise it throws with the missing view's
 * resource name.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.JFSearchView;

public final class ActivitySchoolSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView schoolList;

  @NonNull
  public final JFSearchView schoolSearch;

  private ActivitySchoolSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView schoolList, @NonNull JFSearchView schoolSearch) {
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
  public static ActivitySchoolSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned View is the LinearLayout root that bind expects.
    // Attaching, if requested, follows by hand.
    View root = inflater.inflate(R.layout.activity_school_search, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolSearchBinding bind(@NonNull View rootView) {
    int id;
    // school_list is checked before school_search, so if both are absent the message names
    // school_list.
    missingId: {
      id = R.id.school_list;
      RecyclerView schoolList = ViewBindings.findChildViewById(rootView, id);
      if (schoolList == null) {
        break missingId;
      }

      id = R.id.school_search;
      JFSearchView schoolSearch = ViewBindings.findChildViewById(rootView, id);
      if (schoolSearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySchoolSearchBinding((LinearLayout) rootView, schoolList, schoolSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

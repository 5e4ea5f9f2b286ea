/*
 * Gives typed access to the school_list_item layout: three TextView labels for a high school's
 * county, location and name under a LinearLayout root. inflate builds the tree and passes it to
 * bind. bind finds the three labels in order and returns them with the root. If a label is absent,
 * bind throws a NullPointerException naming the first one not found.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class SchoolListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView highSchoolCounty;

  @NonNull
  public final TextView highSchoolLocation;

  @NonNull
  public final TextView highSchoolName;

  /**
   * bind is the only caller, so the three labels are always present once an instance exists.
   */
  private SchoolListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView highSchoolCounty,
      @NonNull TextView highSchoolLocation, @NonNull TextView highSchoolName) {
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
  public static SchoolListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters during inflation, but the root is added to it
    // only when attachToParent is true. A null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.school_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.high_school_county;
      TextView highSchoolCounty = ViewBindings.findChildViewById(rootView, id);
      if (highSchoolCounty == null) {
        break missingId;
      }

      id = R.id.high_school_location;
      TextView highSchoolLocation = ViewBindings.findChildViewById(rootView, id);
      if (highSchoolLocation == null) {
        break missingId;
      }

      // The name label is looked up last. If both county and name are missing, the error names
      // county.
      id = R.id.high_school_name;
      TextView highSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (highSchoolName == null) {
        break missingId;
      }

      // The root is cast only after the three labels are found, so a non-LinearLayout root throws
      // ClassCastException here.
      return new SchoolListItemBinding((LinearLayout) rootView, highSchoolCounty,
          highSchoolLocation, highSchoolName);
    }
    // Reports the resource name of the id being sought when the lookups stopped, for example
    // high_school_location if that label alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

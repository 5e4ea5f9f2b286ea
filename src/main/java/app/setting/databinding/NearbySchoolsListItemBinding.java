/*
 * Binds one list item of the nearby_schools_list_item layout. It holds seven child views: county,
 * location and name text, a shimmering description, a filtered-status label and two RelativeLayout
 * sections. inflate builds the item and passes its root to bind. bind finds every child by id and
 * builds the binding only after all are found, so the public fields are never null; a missing
 * child stops it with an exception naming that id. getRoot returns the LinearLayout that a list or
 * adapter would show.
 */
package app.setting.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.romainpiel.shimmer.ShimmerTextView;

import jumpforward.feature.setting.R;

import me.grantland.widget.AutofitTextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class NearbySchoolsListItemBinding implements RootViewProvider {
  /**
   * bind casts the root to LinearLayout, so the item layout must start with one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countyText;

  @NonNull
  public final TextView locationText;

  /**
   * Declared as AutofitTextView, so the view under high_school_name must be that class or bind's
   * cast throws a ClassCastException.
   */
  @NonNull
  public final AutofitTextView nameText;

  @NonNull
  public final ShimmerTextView description;

  @NonNull
  public final TextView filteredStatus;

  @NonNull
  public final RelativeLayout nearbyInfoLayout;

  @NonNull
  public final RelativeLayout schoolInfoLayout;

  private NearbySchoolsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countyText, @NonNull TextView locationText,
      @NonNull AutofitTextView nameText, @NonNull ShimmerTextView description,
      @NonNull TextView filteredStatus, @NonNull RelativeLayout nearbyInfoLayout,
      @NonNull RelativeLayout schoolInfoLayout) {
    this.rootView = rootView;
    this.countyText = countyText;
    this.locationText = locationText;
    this.nameText = nameText;
    this.description = description;
    this.filteredStatus = filteredStatus;
    this.nearbyInfoLayout = nearbyInfoLayout;
    this.schoolInfoLayout = schoolInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearbySchoolsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller owns attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbySchoolsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the item root; with attachToRoot true the
    // inflater would return the parent and bind would get the wrong view.
    View root = inflater.inflate(R.layout.nearby_schools_list_item, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearbySchoolsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first required view that is missing.
    int id;
    // Checks go in the order below, so the first absent id wins; if high_school_location and
    // schoolInfoLayout are both gone, the message names high_school_location.
    missingId: {
      id = R.Ids.high_school_county;
      TextView countyText = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (countyText == null) {
        break missingId;
      }

      id = R.Ids.high_school_location;
      TextView locationText = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.Ids.high_school_name;
      AutofitTextView nameText = (AutofitTextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.Ids.nearby_description;
      // The description must be a ShimmerTextView, not just any TextView, or the cast throws.
      ShimmerTextView description = (ShimmerTextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.Ids.nearby_filtered_status;
      TextView filteredStatus = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (filteredStatus == null) {
        break missingId;
      }

      id = R.Ids.nearbyInfoLayout;
      RelativeLayout nearbyInfoLayout = (RelativeLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (nearbyInfoLayout == null) {
        break missingId;
      }

      id = R.Ids.schoolInfoLayout;
      RelativeLayout schoolInfoLayout = (RelativeLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (schoolInfoLayout == null) {
        break missingId;
      }

      // Reached only when all seven views were found.
      return new NearbySchoolsListItemBinding((LinearLayout) rootView, countyText, locationText,
          nameText, description, filteredStatus, nearbyInfoLayout, schoolInfoLayout);
    }
    // Uses the resource name in the message instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

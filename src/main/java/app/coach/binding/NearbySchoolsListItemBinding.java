/*
 * Binds the nearby schools list item layout to typed fields: an autofit school name, location and
 * county labels, a shimmer description, a filtered-status label, and two inner RelativeLayouts for
 * school and nearby info. The inflate overloads build the view and delegate to bind. Bind resolves
 * seven descendants in order and throws a NullPointerException naming the first missing ID.
 * Otherwise it returns a binding whose root is the item's LinearLayout.
 */
package app.coach.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.romainpiel.shimmer.ShimmerTextView;

import jumpforward.feature.coach.R;

import me.grantland.widget.AutofitTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NearbySchoolsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView highSchoolCounty;

  @NonNull
  public final TextView highSchoolLocation;

  @NonNull
  public final AutofitTextView highSchoolName;

  @NonNull
  public final ShimmerTextView nearbyDescription;

  @NonNull
  public final TextView nearbyFilteredStatus;

  /**
   * Bound from the ID nearbyInfoLayout; it is an inner layout, not the item root.
   */
  @NonNull
  public final RelativeLayout nearbyInfoLayout;

  @NonNull
  public final RelativeLayout schoolInfoLayout;

  /**
   * Private; bind is the only caller, so every field is non-null once an instance exists.
   */
  private NearbySchoolsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView highSchoolCounty, @NonNull TextView highSchoolLocation,
      @NonNull AutofitTextView highSchoolName, @NonNull ShimmerTextView nearbyDescription,
      @NonNull TextView nearbyFilteredStatus, @NonNull RelativeLayout nearbyInfoLayout,
      @NonNull RelativeLayout schoolInfoLayout) {
    this.rootView = rootView;
    this.highSchoolCounty = highSchoolCounty;
    this.highSchoolLocation = highSchoolLocation;
    this.highSchoolName = highSchoolName;
    this.nearbyDescription = nearbyDescription;
    this.nearbyFilteredStatus = nearbyFilteredStatus;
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
    // A null parent means the item's declared top-level layout parameters are ignored by
    // LayoutInflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbySchoolsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item's own LinearLayout rather than the parent,
    // which bind needs for its cast.
    View root = inflater.inflate(R.layout.nearby_schools_list_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearbySchoolsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      // Each lookup searches the root's descendants and returns the first match in child order, so
      // a duplicate ID binds to whichever copy comes first.
      id = R.Ids.high_school_county;
      TextView highSchoolCounty = ViewBindings.findChildViewById(rootView, id);
      if (highSchoolCounty == null) {
        break missingId;
      }

      id = R.Ids.high_school_location;
      TextView highSchoolLocation = ViewBindings.findChildViewById(rootView, id);
      if (highSchoolLocation == null) {
        break missingId;
      }

      id = R.Ids.high_school_name;
      // The generic lookup throws ClassCastException if this ID belongs to a view that is not an
      // AutofitTextView.
      AutofitTextView highSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (highSchoolName == null) {
        break missingId;
      }

      id = R.Ids.nearby_description;
      ShimmerTextView nearbyDescription = ViewBindings.findChildViewById(rootView, id);
      if (nearbyDescription == null) {
        break missingId;
      }

      id = R.Ids.nearby_filtered_status;
      TextView nearbyFilteredStatus = ViewBindings.findChildViewById(rootView, id);
      if (nearbyFilteredStatus == null) {
        break missingId;
      }

      id = R.Ids.nearbyInfoLayout;
      RelativeLayout nearbyInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (nearbyInfoLayout == null) {
        break missingId;
      }

      // The final lookup; if only this view is absent, the message names schoolInfoLayout.
      id = R.Ids.schoolInfoLayout;
      RelativeLayout schoolInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (schoolInfoLayout == null) {
        break missingId;
      }

      // The root is cast only here, so a non-LinearLayout root still passes all seven lookups
      // first.
      return new NearbySchoolsListItemBinding((LinearLayout) rootView, highSchoolCounty,
          highSchoolLocation, highSchoolName, nearbyDescription, nearbyFilteredStatus,
          nearbyInfoLayout, schoolInfoLayout);
    }
    // Reached only by a break, and id then names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a nearby-schools list item: a LinearLayout root with seven named children. These are plain
 * TextViews for county, location and filtered status, an AutofitTextView for the name, a
 * ShimmerTextView for the description, and two RelativeLayout containers. Either inflate overload
 * inflates the item layout and hands the root to bind. bind resolves the children one by one in a
 * fixed order and, on the first missing one, throws with that ID's resource name. A binding
 * returned from any path therefore has all seven fields set.
 */
package jumpforward.feature.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.romainpiel.shimmer.ShimmerTextView;

import jumpforward.feature.coach.R;

import me.grantland.widget.AutofitTextView;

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
   * Both RelativeLayout containers are exposed alongside their child text views, so callers can
   * show, hide or restyle a whole group at once.
   */
  @NonNull
  public final RelativeLayout nearbyInfoLayout;

  @NonNull
  public final RelativeLayout schoolInfoLayout;

  /**
   * Private; the only caller is bind, which passes non-null views, so each public field is safe to
   * dereference after construction.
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
    // Convenience form with no parent and no attachment; the returned item still needs adding to a
    // container by the caller or an adapter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbySchoolsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied manually after inflating, so bind always receives the item's
    // LinearLayout root rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.nearby_schools_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearbySchoolsListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The seven lookups follow the order county, location, name, description, filtered status,
    // info layout, school layout. Because id is updated before each search, a layout missing both
    // the name and the description reports only the name's ID.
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

      id = R.id.high_school_name;
      AutofitTextView highSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (highSchoolName == null) {
        break missingId;
      }

      id = R.id.nearby_description;
      ShimmerTextView nearbyDescription = ViewBindings.findChildViewById(rootView, id);
      if (nearbyDescription == null) {
        break missingId;
      }

      id = R.id.nearby_filtered_status;
      TextView nearbyFilteredStatus = ViewBindings.findChildViewById(rootView, id);
      if (nearbyFilteredStatus == null) {
        break missingId;
      }

      id = R.id.nearbyInfoLayout;
      RelativeLayout nearbyInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (nearbyInfoLayout == null) {
        break missingId;
      }

      id = R.id.schoolInfoLayout;
      RelativeLayout schoolInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (schoolInfoLayout == null) {
        break missingId;
      }

      // The cast requires the item layout's root to be a LinearLayout; a different root type
      // throws ClassCastException instead of the missing-view error.
      return new NearbySchoolsListItemBinding((LinearLayout) rootView, highSchoolCounty,
          highSchoolLocation, highSchoolName, nearbyDescription, nearbyFilteredStatus,
          nearbyInfoLayout, schoolInfoLayout);
    }
    // getResourceName converts the ID recorded at the failing step into a full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the eight named children of the activity_nearby_schools layout, among
 * them a SlidingUpPanelLayout, a ListView, a ShimmerTextView and a Button. inflate builds the tree
 * detached, adds it to parent only when asked, and hands the root to bind. bind looks up each
 * child by id in a fixed order and stops at the first one it cannot find, so the error names only
 * that first missing id even when several are absent. A binding is built only once all eight
 * lookups have succeeded, which is why every field can be final and non-null.
 */
package jumpforward.feature.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.romainpiel.shimmer.ShimmerTextView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import jumpforward.feature.coach.R;

public final class ActivityNearbySchoolsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dragView;

  @NonNull
  public final ListView list;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final ShimmerTextView nearbyDescription;

  @NonNull
  public final TextView nearbyFilteredStatus;

  @NonNull
  public final RelativeLayout nearbyInfoLayout;

  @NonNull
  public final Button searchThisArea;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  /**
   * Private, so instances come only from bind with every argument already checked for null.
   */
  private ActivityNearbySchoolsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dragView, @NonNull ListView list, @NonNull RelativeLayout mapContainer,
      @NonNull ShimmerTextView nearbyDescription, @NonNull TextView nearbyFilteredStatus,
      @NonNull RelativeLayout nearbyInfoLayout, @NonNull Button searchThisArea,
      @NonNull SlidingUpPanelLayout slidingLayout) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.list = list;
    this.mapContainer = mapContainer;
    this.nearbyDescription = nearbyDescription;
    this.nearbyFilteredStatus = nearbyFilteredStatus;
    this.nearbyInfoLayout = nearbyInfoLayout;
    this.searchThisArea = searchThisArea;
    this.slidingLayout = slidingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNearbySchoolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearbySchoolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false here, followed by an explicit addView, returns the layout root rather than the
    // parent while still taking layout params from a non-null parent.
    View root = inflater.inflate(R.layout.activity_nearby_schools, parent, false);
    if (attachToParent) {
      // Done after the detached inflate, so attachToParent true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearbySchoolsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // Lookups run in this order; if dragView and list were both absent, id would still hold
      // dragView when the block breaks, and only that name would reach the message.
      id = R.id.dragView;
      LinearLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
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

      id = R.id.searchThisArea;
      Button searchThisArea = ViewBindings.findChildViewById(rootView, id);
      if (searchThisArea == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a view other than a RelativeLayout,
      // even after every child was found.
      return new ActivityNearbySchoolsBinding((RelativeLayout) rootView, dragView, list,
          mapContainer, nearbyDescription, nearbyFilteredStatus, nearbyInfoLayout, searchThisArea,
          slidingLayout);
    }
    // getResourceName expands the int id left by the failed lookup into its full resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

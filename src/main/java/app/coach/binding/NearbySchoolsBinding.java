/*
 * Binds the nearby-schools layout: a RelativeLayout root holding a sliding panel, a drag handle, a
 * list, a fragment container for the map, a shimmering description, a filter status label, an info
 * layout and a search-this-area button. inflate and inflateAndAttach create the tree and pass it
 * to bind. bind looks up eight required children in a fixed order, throws a NullPointerException
 * naming the first missing ID, and builds the holder through the private constructor, so every
 * field is non-null once constructed. The root doubles as contentContainer.
 */
package app.coach.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.view.RootViewProvider;
import app.view.ViewFinder;


/**
 * View binding for layout/activity_nearby_schools.xml.
 */
public final class NearbySchoolsBinding implements RootViewProvider {
  @NonNull
  private final android.widget.RelativeLayout root;

  @NonNull
  public final android.widget.LinearLayout dragView;

  @NonNull
  public final android.widget.ListView list;

  /**
   * Holds the same RelativeLayout as root; bind performs no separate lookup for it.
   */
  @NonNull
  public final android.widget.RelativeLayout contentContainer;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView mapContainer;

  @NonNull
  public final com.romainpiel.shimmer.ShimmerTextView nearbyDescription;

  @NonNull
  public final android.widget.TextView nearbyFilteredStatus;

  @NonNull
  public final android.widget.RelativeLayout nearbyInfoLayout;

  @NonNull
  public final android.widget.Button searchThisArea;

  @NonNull
  public final com.sothree.slidinguppanel.SlidingUpPanelLayout slidingLayout;

  /**
   * The constructor is private, so bind is the only way to build an instance, and the required
   * lookups have always run first.
   */
  private NearbySchoolsBinding(@NonNull android.widget.RelativeLayout root,
      @NonNull android.widget.LinearLayout dragView, @NonNull android.widget.ListView list,
      @NonNull android.widget.RelativeLayout contentContainer,
      @NonNull androidx.fragment.app.FragmentContainerView mapContainer,
      @NonNull com.romainpiel.shimmer.ShimmerTextView nearbyDescription,
      @NonNull android.widget.TextView nearbyFilteredStatus,
      @NonNull android.widget.RelativeLayout nearbyInfoLayout,
      @NonNull android.widget.Button searchThisArea,
      @NonNull com.sothree.slidinguppanel.SlidingUpPanelLayout slidingLayout) {
    this.root = root;
    this.dragView = dragView;
    this.list = list;
    this.contentContainer = contentContainer;
    this.mapContainer = mapContainer;
    this.nearbyDescription = nearbyDescription;
    this.nearbyFilteredStatus = nearbyFilteredStatus;
    this.nearbyInfoLayout = nearbyInfoLayout;
    this.searchThisArea = searchThisArea;
    this.slidingLayout = slidingLayout;
  }

  @NonNull
  public static NearbySchoolsBinding bind(@NonNull View view) {
    // Each lookup casts its result. A view with the right ID but a different class raises
    // ClassCastException instead of the missing-view error.
    android.widget.LinearLayout dragView = (android.widget.LinearLayout) ViewFinder.findViewByIdRecursive(view, jumpforward.feature.coach.R.id.dragView);
    if (dragView == null) {
      String missingId = view.getResources().getResourceName(jumpforward.feature.coach.R.id.dragView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    android.widget.ListView list = (android.widget.ListView) ViewFinder.findViewByIdRecursive(view, jumpforward.feature.coach.R.id.list);
    if (list == null) {
      String missingId = view.getResources().getResourceName(jumpforward.feature.coach.R.id.list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is taken as contentContainer without any search, and the cast requires the passed
    // view to be a RelativeLayout.
    android.widget.RelativeLayout _contentContainer = (android.widget.RelativeLayout) view;
    androidx.fragment.app.FragmentContainerView mapContainer = (androidx.fragment.app.FragmentContainerView) ViewFinder.findViewByIdRecursive(view, jumpforward.feature.coach.R.id.mapContainer);
    if (mapContainer == null) {
      String missingId = view.getResources().getResourceName(jumpforward.feature.coach.R.id.mapContainer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    com.romainpiel.shimmer.ShimmerTextView nearbyDescription = (com.romainpiel.shimmer.ShimmerTextView) ViewFinder.findViewByIdRecursive(view, jumpforward.feature.coach.R.id.nearby_description);
    if (nearbyDescription == null) {
      String missingId = view.getResources().getResourceName(jumpforward.feature.coach.R.id.nearby_description);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    android.widget.TextView nearbyFilteredStatus = (android.widget.TextView) ViewFinder.findViewByIdRecursive(view, jumpforward.feature.coach.R.id.nearby_filtered_status);
    if (nearbyFilteredStatus == null) {
      String missingId = view.getResources().getResourceName(jumpforward.feature.coach.R.id.nearby_filtered_status);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    android.widget.RelativeLayout nearbyInfoLayout = (android.widget.RelativeLayout) ViewFinder.findViewByIdRecursive(view, jumpforward.feature.coach.R.id.nearbyInfoLayout);
    if (nearbyInfoLayout == null) {
      String missingId = view.getResources().getResourceName(jumpforward.feature.coach.R.id.nearbyInfoLayout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    android.widget.Button searchThisArea = (android.widget.Button) ViewFinder.findViewByIdRecursive(view, jumpforward.feature.coach.R.id.searchThisArea);
    if (searchThisArea == null) {
      String missingId = view.getResources().getResourceName(jumpforward.feature.coach.R.id.searchThisArea);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The sliding panel is checked last, so its absence is reported only when every earlier view
    // was found.
    com.sothree.slidinguppanel.SlidingUpPanelLayout slidingLayout = (com.sothree.slidinguppanel.SlidingUpPanelLayout) ViewFinder.findViewByIdRecursive(view, jumpforward.feature.coach.R.id.sliding_layout);
    if (slidingLayout == null) {
      String missingId = view.getResources().getResourceName(jumpforward.feature.coach.R.id.sliding_layout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root argument and contentContainer are the same object.
    return new NearbySchoolsBinding((android.widget.RelativeLayout) view, dragView, list, _contentContainer, mapContainer, nearbyDescription, nearbyFilteredStatus, nearbyInfoLayout, searchThisArea, slidingLayout);
  }

  @NonNull
  public static NearbySchoolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so no layout params come from a container until the root
    // is added to one.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static NearbySchoolsBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. attachToParent decides in the next step
    // whether the view is added, and parent must then be non-null.
    View view = inflater.inflate(jumpforward.feature.coach.R.layout.activity_nearby_schools, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Returns the root with its concrete RelativeLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public android.widget.RelativeLayout getRoot() {
    return root;
  }
}

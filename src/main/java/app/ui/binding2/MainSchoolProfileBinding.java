/*
 * Holds typed references to the views of the activity_main_school_profile layout, so callers can
 * reach them without their own findViewById calls. The inflate overloads build the view tree from
 * that layout and hand its root to bind. bind looks up each required child by ID in a fixed order
 * and stops at the first one it cannot find; otherwise it passes every view to the private
 * constructor. All fields are final and point into the tree returned by getRoot, so the binding
 * stays valid as long as that tree does.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.astuetz.PagerSlidingTabStrip;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import jumpforward.feature.zentezo.R;

public final class MainSchoolProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout baseInfo;

  @NonNull
  public final LinearLayout dragView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout mainSchoolProfileFrame;

  @NonNull
  public final FragmentContainerView mapContainer;

  @NonNull
  public final TextView schoolCounty;

  @NonNull
  public final FrameLayout schoolHeader;

  @NonNull
  public final RelativeLayout schoolInformationsContainer;

  @NonNull
  public final TextView schoolLocation;

  @NonNull
  public final TextView schoolName;

  @NonNull
  public final ViewPager2 schoolPager;

  @NonNull
  public final PagerSlidingTabStrip schoolTabs;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  private MainSchoolProfileBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout baseInfo,
      @NonNull LinearLayout dragView, @NonNull RelativeLayout contentLayout,
      @NonNull FrameLayout mainSchoolProfileFrame, @NonNull FragmentContainerView mapContainer,
      @NonNull TextView schoolCounty, @NonNull FrameLayout schoolHeader,
      @NonNull RelativeLayout schoolInformationsContainer, @NonNull TextView schoolLocation,
      @NonNull TextView schoolName, @NonNull ViewPager2 schoolPager,
      @NonNull PagerSlidingTabStrip schoolTabs, @NonNull SlidingUpPanelLayout slidingLayout) {
    this.rootView = rootView;
    this.baseInfo = baseInfo;
    this.dragView = dragView;
    this.contentLayout = contentLayout;
    this.mainSchoolProfileFrame = mainSchoolProfileFrame;
    this.mapContainer = mapContainer;
    this.schoolCounty = schoolCounty;
    this.schoolHeader = schoolHeader;
    this.schoolInformationsContainer = schoolInformationsContainer;
    this.schoolLocation = schoolLocation;
    this.schoolName = schoolName;
    this.schoolPager = schoolPager;
    this.schoolTabs = schoolTabs;
    this.slidingLayout = slidingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSchoolProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSchoolProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; parent is passed only so the root receives layout params that
    // suit it. Attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_main_school_profile, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSchoolProfileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // The lookups run in this order and each one first writes its ID into id. A break therefore
    // leaves id naming the view that was missing, and the views after it are never searched.
    missingId: {
      id = R.id.base_info;
      // findChildViewById searches the children of rootView and returns null when none carries the
      // ID. That null is what triggers the break.
      LinearLayout baseInfo = ViewBindings.findChildViewById(rootView, id);
      if (baseInfo == null) {
        break missingId;
      }

      id = R.id.dragView;
      LinearLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because the child search does not match the root
      // itself. A root that is not a RelativeLayout fails here with ClassCastException, not with
      // the missing-view error.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.main_school_profile_frame;
      FrameLayout mainSchoolProfileFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainSchoolProfileFrame == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FragmentContainerView mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.school_county;
      TextView schoolCounty = ViewBindings.findChildViewById(rootView, id);
      if (schoolCounty == null) {
        break missingId;
      }

      id = R.id.school_header;
      FrameLayout schoolHeader = ViewBindings.findChildViewById(rootView, id);
      if (schoolHeader == null) {
        break missingId;
      }

      id = R.id.school_informations_container;
      RelativeLayout schoolInformationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (schoolInformationsContainer == null) {
        break missingId;
      }

      id = R.id.school_location;
      TextView schoolLocation = ViewBindings.findChildViewById(rootView, id);
      if (schoolLocation == null) {
        break missingId;
      }

      id = R.id.school_name;
      TextView schoolName = ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      id = R.id.school_pager;
      ViewPager2 schoolPager = ViewBindings.findChildViewById(rootView, id);
      if (schoolPager == null) {
        break missingId;
      }

      id = R.id.school_tabs;
      PagerSlidingTabStrip schoolTabs = ViewBindings.findChildViewById(rootView, id);
      if (schoolTabs == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; rootView fills both the root slot and
      // contentLayout.
      return new MainSchoolProfileBinding((RelativeLayout) rootView, baseInfo, dragView,
          contentLayout, mainSchoolProfileFrame, mapContainer, schoolCounty, schoolHeader,
          schoolInformationsContainer, schoolLocation, schoolName, schoolPager, schoolTabs,
          slidingLayout);
    }
    // Example: if school_name is absent and the eight views searched before it were found, id
    // still holds R.id.school_name. The message then ends with that ID's package-qualified
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially filled binding is returned: the caller gets either a complete object or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

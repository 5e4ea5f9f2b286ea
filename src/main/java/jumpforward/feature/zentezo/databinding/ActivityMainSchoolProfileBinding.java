/*
 * Holds typed references to the views of the activity_main_school_profile layout: four TextViews,
 * a header, a tab strip with a view pager, and a sliding-up panel layout with its drag view and a
 * map container. inflate creates the tree from the layout and passes the root to bind. bind
 * resolves twelve children by ID in a fixed order and returns the binding only if every one is
 * present. Otherwise it throws an exception naming the first missing ID. The binding's references
 * are final and point into the one tree it was built from.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import jumpforward.feature.zentezo.R;

public final class ActivityMainSchoolProfileBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to RelativeLayout; getRoot returns this object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout baseInfo;

  @NonNull
  public final LinearLayout dragView;

  @NonNull
  public final FrameLayout mainSchoolProfileFrame;

  @NonNull
  public final RelativeLayout mapContainer;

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
  public final ViewPager schoolPager;

  @NonNull
  public final PagerSlidingTabStrip schoolTabs;

  /**
   * The panel, dragView and mapContainer are all found as separate descendants of the root. This
   * class does not check how they are nested inside one another.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  /**
   * Called only from bind once every view has been found, so every field is non-null.
   */
  private ActivityMainSchoolProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout baseInfo, @NonNull LinearLayout dragView,
      @NonNull FrameLayout mainSchoolProfileFrame, @NonNull RelativeLayout mapContainer,
      @NonNull TextView schoolCounty, @NonNull FrameLayout schoolHeader,
      @NonNull RelativeLayout schoolInformationsContainer, @NonNull TextView schoolLocation,
      @NonNull TextView schoolName, @NonNull ViewPager schoolPager,
      @NonNull PagerSlidingTabStrip schoolTabs, @NonNull SlidingUpPanelLayout slidingLayout) {
    this.rootView = rootView;
    this.baseInfo = baseInfo;
    this.dragView = dragView;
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
  public static ActivityMainSchoolProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSchoolProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the layout's root, which bind needs. The
    // parent, if any, only contributes layout params. attachToParent true requires a non-null
    // parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_main_school_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainSchoolProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, and any null breaks out of this block past the return.
    // id then holds the ID that failed, so only the first missing view is reported.
    missingId: {
      id = R.id.base_info;
      LinearLayout baseInfo = ViewBindings.findChildViewById(rootView, id);
      if (baseInfo == null) {
        break missingId;
      }

      id = R.id.dragView;
      // dragView, mapContainer and sliding_layout use IDs written in a different style from their
      // neighbours; the field names come from those IDs.
      LinearLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.main_school_profile_frame;
      FrameLayout mainSchoolProfileFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainSchoolProfileFrame == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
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
      ViewPager schoolPager = ViewBindings.findChildViewById(rootView, id);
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

      // Runs only after all twelve lookups succeeded; the cast fails with ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityMainSchoolProfileBinding((RelativeLayout) rootView, baseInfo, dragView,
          mainSchoolProfileFrame, mapContainer, schoolCounty, schoolHeader,
          schoolInformationsContainer, schoolLocation, schoolName, schoolPager, schoolTabs,
          slidingLayout);
    }
    // Looks up the resource name of the failing ID. For example, if school_pager is missing, the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

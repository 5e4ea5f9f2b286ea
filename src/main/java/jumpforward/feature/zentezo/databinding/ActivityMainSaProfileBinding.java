/*
 * Holds typed references to the views of the activity_main_sa_profile layout: four TextViews plus
 * a header image, a rounded headshot, information containers, a tab strip and a view pager.
 * inflate builds the view tree and hands its root to bind. bind resolves twelve children by ID and
 * either returns a finished binding or throws an exception naming the first ID it could not find.
 * The fields are final and set only in the constructor, so one binding always refers to the views
 * of a single inflated tree.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.zentezo.R;

public final class ActivityMainSaProfileBinding implements ViewBinding {
  /**
   * The root bind was given, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView athleteJersey;

  @NonNull
  public final TextView athleteName;

  @NonNull
  public final TextView athletePosition;

  @NonNull
  public final TextView athleteStatus;

  @NonNull
  public final LinearLayout baseInfo;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView headerImageview;

  @NonNull
  public final RoundedImageView headshot;

  @NonNull
  public final RelativeLayout informationsContainer;

  @NonNull
  public final FrameLayout mainProfileFrame;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  /**
   * Only bind calls this, after checking every view for null, so no field is ever null.
   */
  private ActivityMainSaProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView athleteJersey, @NonNull TextView athleteName,
      @NonNull TextView athletePosition, @NonNull TextView athleteStatus,
      @NonNull LinearLayout baseInfo, @NonNull FrameLayout header,
      @NonNull ImageView headerImageview, @NonNull RoundedImageView headshot,
      @NonNull RelativeLayout informationsContainer, @NonNull FrameLayout mainProfileFrame,
      @NonNull ViewPager pager, @NonNull PagerSlidingTabStrip tabs) {
    this.rootView = rootView;
    this.athleteJersey = athleteJersey;
    this.athleteName = athleteName;
    this.athletePosition = athletePosition;
    this.athleteStatus = athleteStatus;
    this.baseInfo = baseInfo;
    this.header = header;
    this.headerImageview = headerImageview;
    this.headshot = headshot;
    this.informationsContainer = informationsContainer;
    this.mainProfileFrame = mainProfileFrame;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainSaProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root has no container layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSaProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root, not the parent, is what gets bound; a non-null parent only
    // supplies layout params. When attachToParent is true, parent must not be null, since addView
    // is then called on it.
    View root = inflater.inflate(R.layout.activity_main_sa_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainSaProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup. Any null breaks out of this block past the return, leaving
    // id at the failing view's ID for the message below.
    missingId: {
      id = R.id.athlete_jersey;
      // The four TextViews are checked first. If athlete_jersey is missing, the remaining eleven
      // views are never searched.
      TextView athleteJersey = ViewBindings.findChildViewById(rootView, id);
      if (athleteJersey == null) {
        break missingId;
      }

      id = R.id.athlete_name;
      TextView athleteName = ViewBindings.findChildViewById(rootView, id);
      if (athleteName == null) {
        break missingId;
      }

      id = R.id.athlete_position;
      TextView athletePosition = ViewBindings.findChildViewById(rootView, id);
      if (athletePosition == null) {
        break missingId;
      }

      id = R.id.athlete_status;
      TextView athleteStatus = ViewBindings.findChildViewById(rootView, id);
      if (athleteStatus == null) {
        break missingId;
      }

      id = R.id.base_info;
      LinearLayout baseInfo = ViewBindings.findChildViewById(rootView, id);
      if (baseInfo == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_imageview;
      ImageView headerImageview = ViewBindings.findChildViewById(rootView, id);
      if (headerImageview == null) {
        break missingId;
      }

      id = R.id.headshot;
      RoundedImageView headshot = ViewBindings.findChildViewById(rootView, id);
      if (headshot == null) {
        break missingId;
      }

      id = R.id.informations_container;
      RelativeLayout informationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationsContainer == null) {
        break missingId;
      }

      id = R.id.main_profile_frame;
      FrameLayout mainProfileFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainProfileFrame == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new ActivityMainSaProfileBinding((RelativeLayout) rootView, athleteJersey, athleteName,
          athletePosition, athleteStatus, baseInfo, header, headerImageview, headshot,
          informationsContainer, mainProfileFrame, pager, tabs);
    }
    // Converts the failing ID to its resource name. For example, a missing tabs view leaves id at
    // R.id.tabs, and the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

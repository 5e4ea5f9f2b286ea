/*
 * Holds typed references to the views of the activity_main_profile layout: a header with an image
 * and a rounded headshot, four TextViews, a circular progress indicator, and a tab strip with a
 * view pager. Both inflate overloads build the view tree from the layout and pass its root to
 * bind. bind looks up each required child by ID and either builds the binding or throws an
 * exception naming the first missing view. Once built, the binding never changes, and its fields
 * point at the same view instances that live in the inflated tree, so edits made through them show
 * on screen.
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
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.zentezo.R;

public final class ActivityMainProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the root it is given to RelativeLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * pager and tabs are only handed out as separate references; nothing in this class connects the
   * tab strip to the pager.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ProgressBarCircularIndeterminate profileProgress;

  @NonNull
  public final TextView profileProspectGrad;

  @NonNull
  public final TextView profileProspectHs;

  @NonNull
  public final TextView profileProspectHslocation;

  @NonNull
  public final TextView profileProspectName;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  /**
   * Private, so instances come only from bind, which passes a view here only after finding it;
   * callers can rely on every field being non-null.
   */
  private ActivityMainProfileBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout baseInfo,
      @NonNull FrameLayout header, @NonNull ImageView headerImageview,
      @NonNull RoundedImageView headshot, @NonNull RelativeLayout informationsContainer,
      @NonNull FrameLayout mainProfileFrame, @NonNull ViewPager pager,
      @NonNull ProgressBarCircularIndeterminate profileProgress,
      @NonNull TextView profileProspectGrad, @NonNull TextView profileProspectHs,
      @NonNull TextView profileProspectHslocation, @NonNull TextView profileProspectName,
      @NonNull PagerSlidingTabStrip tabs) {
    this.rootView = rootView;
    this.baseInfo = baseInfo;
    this.header = header;
    this.headerImageview = headerImageview;
    this.headshot = headshot;
    this.informationsContainer = informationsContainer;
    this.mainProfileFrame = mainProfileFrame;
    this.pager = pager;
    this.profileProgress = profileProgress;
    this.profileProspectGrad = profileProspectGrad;
    this.profileProspectHs = profileProspectHs;
    this.profileProspectHslocation = profileProspectHslocation;
    this.profileProspectName = profileProspectName;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached;
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned View is the layout's own root; the
    // parent, when given, only supplies layout params. Attaching happens separately below so that
    // bind receives the same root either way. With attachToParent true the parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_main_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching. A null result breaks out of this labeled
    // block and skips the return, so id still holds the ID of the first view that was not found.
    missingId: {
      id = R.id.base_info;
      // Lookups run in this fixed order and stop at the first miss, so views after it are never
      // searched for.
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

      id = R.id.profileProgress;
      ProgressBarCircularIndeterminate profileProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileProgress == null) {
        break missingId;
      }

      id = R.id.profile_prospect_grad;
      TextView profileProspectGrad = ViewBindings.findChildViewById(rootView, id);
      if (profileProspectGrad == null) {
        break missingId;
      }

      id = R.id.profile_prospect_hs;
      TextView profileProspectHs = ViewBindings.findChildViewById(rootView, id);
      if (profileProspectHs == null) {
        break missingId;
      }

      id = R.id.profile_prospect_hslocation;
      TextView profileProspectHslocation = ViewBindings.findChildViewById(rootView, id);
      if (profileProspectHslocation == null) {
        break missingId;
      }

      id = R.id.profile_prospect_name;
      TextView profileProspectName = ViewBindings.findChildViewById(rootView, id);
      if (profileProspectName == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityMainProfileBinding((RelativeLayout) rootView, baseInfo, header,
          headerImageview, headshot, informationsContainer, mainProfileFrame, pager,
          profileProgress, profileProspectGrad, profileProspectHs, profileProspectHslocation,
          profileProspectName, tabs);
    }
    // Turns the numeric ID into its resource name for the message. For example, if headshot is
    // absent, id equals R.id.headshot here and the exception text names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

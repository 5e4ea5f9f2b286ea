/*
 * Gives typed, non-null references to the views of the activity_main_profile layout, whose root
 * must be a RelativeLayout. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up thirteen child views by id in a fixed order and passes them, with the root,
 * to the private constructor. If any id finds nothing, bind stops there and throws a
 * NullPointerException naming that id, so a returned binding has every field set.
 */
package app.ui.binding2;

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

public final class MainProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout, readable only through getRoot.
   */
  @NonNull
  private final RelativeLayout root;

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
   * A classic ViewPager, which takes a PagerAdapter; the MainSaProfileBinding layout uses
   * ViewPager2 instead.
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
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private MainProfileBinding(@NonNull RelativeLayout root, @NonNull LinearLayout baseInfo,
      @NonNull FrameLayout header, @NonNull ImageView headerImageview,
      @NonNull RoundedImageView headshot, @NonNull RelativeLayout informationsContainer,
      @NonNull FrameLayout mainProfileFrame, @NonNull ViewPager pager,
      @NonNull ProgressBarCircularIndeterminate profileProgress,
      @NonNull TextView profileProspectGrad, @NonNull TextView profileProspectHs,
      @NonNull TextView profileProspectHslocation, @NonNull TextView profileProspectName,
      @NonNull PagerSlidingTabStrip tabs) {
    this.root = root;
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

  /**
   * Returns the same RelativeLayout view that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place getRoot() in a view
   * hierarchy itself.
   */
  @NonNull
  public static MainProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater takes layout params from parent without attaching.
    // That way the returned view is the layout's own root, not the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_main_profile, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a RelativeLayout, or the cast at construction
   * throws ClassCastException.
   */
  @NonNull
  public static MainProfileBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any null lookup breaks out of this labeled block to the error path; success returns from
    // inside it.
    missingId: {
      // Lookups run in this order and only the first missing id is reported. For example, if
      // base_info is found but header is not, id is R.id.header when the block is left.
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

      // The root is cast only here, so a root of the wrong type fails after all thirteen lookups
      // with ClassCastException rather than the missing-view error.
      return new MainProfileBinding((RelativeLayout) rootView, baseInfo, header, headerImageview,
          headshot, informationsContainer, mainProfileFrame, pager, profileProgress,
          profileProspectGrad, profileProspectHs, profileProspectHslocation, profileProspectName,
          tabs);
    }
    // getResourceName turns the int id into a readable name of the form package:type/entry, for
    // example one ending in id/header.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

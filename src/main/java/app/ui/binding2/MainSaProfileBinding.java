/*
 * Gives typed, non-null references to the views of the activity_main_sa_profile layout, whose root
 * must be a RelativeLayout. The inflate overloads build the view tree and pass its root to bind.
 * bind finds twelve child views by id in a fixed order, also keeps the root itself as container,
 * and hands all of them to the private constructor. The first id that finds no view ends bind with
 * a NullPointerException naming that id, so a returned binding has no null field.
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
import androidx.viewpager2.widget.ViewPager2;

import com.astuetz.PagerSlidingTabStrip;
import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.zentezo.R;

public final class MainSaProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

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

  /**
   * The same view object as root: bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout mainProfileFrame;

  /**
   * A ViewPager2, which takes a RecyclerView.Adapter rather than the PagerAdapter used by the
   * classic ViewPager in MainProfileBinding.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  /**
   * Called only from bind once every lookup has succeeded; root and container receive the same
   * view.
   */
  private MainSaProfileBinding(@NonNull RelativeLayout root, @NonNull TextView athleteJersey,
      @NonNull TextView athleteName, @NonNull TextView athletePosition,
      @NonNull TextView athleteStatus, @NonNull LinearLayout baseInfo, @NonNull FrameLayout header,
      @NonNull ImageView headerImageview, @NonNull RoundedImageView headshot,
      @NonNull RelativeLayout informationsContainer, @NonNull RelativeLayout container,
      @NonNull FrameLayout mainProfileFrame, @NonNull ViewPager2 pager,
      @NonNull PagerSlidingTabStrip tabs) {
    this.root = root;
    this.athleteJersey = athleteJersey;
    this.athleteName = athleteName;
    this.athletePosition = athletePosition;
    this.athleteStatus = athleteStatus;
    this.baseInfo = baseInfo;
    this.header = header;
    this.headerImageview = headerImageview;
    this.headshot = headshot;
    this.informationsContainer = informationsContainer;
    this.container = container;
    this.mainProfileFrame = mainProfileFrame;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainSaProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSaProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent supplies only layout params. Attaching is done
    // by hand below, so bind always gets the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_main_sa_profile, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root. A root that is not a RelativeLayout throws
   * ClassCastException partway through the lookups.
   */
  @NonNull
  public static MainSaProfileBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      // Order decides which error is reported: only the first missing id is named. For example,
      // with athlete_jersey present and athlete_name absent, the message names athlete_name.
      id = R.id.athlete_jersey;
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

      // This cast runs after the first nine lookups. A root that is not a RelativeLayout therefore
      // fails here with ClassCastException before main_profile_frame, pager and tabs are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.main_profile_frame;
      FrameLayout mainProfileFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainProfileFrame == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // root and container are both this rootView cast, so the two fields refer to one view.
      return new MainSaProfileBinding((RelativeLayout) rootView, athleteJersey, athleteName, athletePosition, athleteStatus, baseInfo, header, headerImageview, headshot, informationsContainer, container, mainProfileFrame, pager, tabs);
    }
    // Resolves the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

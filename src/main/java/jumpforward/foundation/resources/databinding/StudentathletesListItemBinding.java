/*
 * Binds the studentathletes_list_item layout, whose root is a SwipeFrameLayout. inflate builds the
 * view tree from the layout resource and hands the root to bind. bind looks up eleven child views
 * by id in a fixed order: texts, a check-mark icon, several RelativeLayouts, a quick-action icon
 * and a RoundedImageView with its LinearLayout. The first absent id ends the search with a
 * NullPointerException naming that id. When all are found, the root fills both rootView and
 * fenroVanInfoLayout, and every field of the returned binding is non-null.
 */
package jumpforward.foundation.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;
import jumpforward.foundation.resources.widget.swipeframe.SwipeFrameLayout;

import me.grantland.widget.AutofitTextView;

public final class StudentathletesListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeFrameLayout rootView;

  /**
   * This and the following fields down to saHeadshotLayout come from the child lookups in bind,
   * one id each.
   */
  @NonNull
  public final TextView athleteJersey;

  @NonNull
  public final AutofitTextView athleteName;

  @NonNull
  public final TextView athletePosition;

  @NonNull
  public final TextView athleteStatus;

  @NonNull
  public final ActiveIconView checkMarkIcon;

  @NonNull
  public final RelativeLayout contentViewLayout;

  @NonNull
  public final RelativeLayout multiCheckLayout;

  @NonNull
  public final ImageView quickActionIcon;

  @NonNull
  public final RelativeLayout quickActionsLayout;

  @NonNull
  public final RoundedImageView saHeadshot;

  @NonNull
  public final LinearLayout saHeadshotLayout;

  @NonNull
  public final SwipeFrameLayout fenroVanInfoLayout;

  /**
   * Only bind calls this, once all eleven lookups have succeeded, so no argument reaching it is
   * null.
   */
  private StudentathletesListItemBinding(@NonNull SwipeFrameLayout rootView,
      @NonNull TextView athleteJersey, @NonNull AutofitTextView athleteName,
      @NonNull TextView athletePosition, @NonNull TextView athleteStatus,
      @NonNull ActiveIconView checkMarkIcon, @NonNull RelativeLayout contentViewLayout,
      @NonNull RelativeLayout multiCheckLayout, @NonNull ImageView quickActionIcon,
      @NonNull RelativeLayout quickActionsLayout, @NonNull RoundedImageView saHeadshot,
      @NonNull LinearLayout saHeadshotLayout, @NonNull SwipeFrameLayout fenroVanInfoLayout) {
    this.rootView = rootView;
    this.athleteJersey = athleteJersey;
    this.athleteName = athleteName;
    this.athletePosition = athletePosition;
    this.athleteStatus = athleteStatus;
    this.checkMarkIcon = checkMarkIcon;
    this.contentViewLayout = contentViewLayout;
    this.multiCheckLayout = multiCheckLayout;
    this.quickActionIcon = quickActionIcon;
    this.quickActionsLayout = quickActionsLayout;
    this.saHeadshot = saHeadshot;
    this.saHeadshotLayout = saHeadshotLayout;
    this.fenroVanInfoLayout = fenroVanInfoLayout;
  }

  @Override
  @NonNull
  public SwipeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentathletesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentathletesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params because attachToRoot is false. The explicit addView
    // below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.studentathletes_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentathletesListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss. If athlete_status and sa_headshot
      // are both absent, the message names athlete_status.
      id = R.id.athlete_jersey;
      TextView athleteJersey = ViewBindings.findChildViewById(rootView, id);
      if (athleteJersey == null) {
        break missingId;
      }

      id = R.id.athlete_name;
      AutofitTextView athleteName = ViewBindings.findChildViewById(rootView, id);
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

      // From here the ids are spelled in camelCase rather than snake_case. The lookup works the
      // same for either spelling.
      id = R.id.checkMarkIcon;
      ActiveIconView checkMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkIcon == null) {
        break missingId;
      }

      id = R.id.contentViewLayout;
      RelativeLayout contentViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentViewLayout == null) {
        break missingId;
      }

      id = R.id.multiCheckLayout;
      RelativeLayout multiCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiCheckLayout == null) {
        break missingId;
      }

      id = R.id.quickActionIcon;
      ImageView quickActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickActionIcon == null) {
        break missingId;
      }

      id = R.id.quickActionsLayout;
      RelativeLayout quickActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickActionsLayout == null) {
        break missingId;
      }

      id = R.id.sa_headshot;
      // The generic lookup is cast to RoundedImageView on assignment. A view with this id of
      // another class throws ClassCastException instead of taking the break.
      RoundedImageView saHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (saHeadshot == null) {
        break missingId;
      }

      id = R.id.sa_headshot_layout;
      LinearLayout saHeadshotLayout = ViewBindings.findChildViewById(rootView, id);
      if (saHeadshotLayout == null) {
        break missingId;
      }

      // The root is reused as fenroVanInfoLayout, so it and getRoot() are one view. A root
      // that is not a SwipeFrameLayout throws ClassCastException.
      SwipeFrameLayout fenroVanInfoLayout = (SwipeFrameLayout) rootView;

      // The root is cast a second time for the rootView argument. Both casts act on the same
      // object, so they succeed or fail together.
      return new StudentathletesListItemBinding((SwipeFrameLayout) rootView, athleteJersey,
          athleteName, athletePosition, athleteStatus, checkMarkIcon, contentViewLayout,
          multiCheckLayout, quickActionIcon, quickActionsLayout, saHeadshot, saHeadshotLayout,
          fenroVanInfoLayout);
    }
    // This is reached only after a break, and id then names the one view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

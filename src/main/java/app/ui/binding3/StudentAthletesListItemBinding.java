/*
 * Binds one row of the athlete list, whose root is a `SwipeFrameLayout`. `inflate` builds the row
 * from its layout and passes the root to `bind`. `bind` looks up eleven children by id: the text
 * fields for jersey, name, position and status; the check mark and multi-check area; the content
 * area; the quick action icon and area; and the headshot image with its container. It stores them
 * with the root in an immutable holder. The root appears twice, as `rootView` and `frameLayout`,
 * which are one object. Any missing child makes `bind` throw a `NullPointerException` naming it,
 * so a holder never has a null field.
 */
package app.ui.binding3;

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

/**
 * Every field is final and set in the private constructor, so a holder reflects exactly the views
 * found when `bind` ran.
 */
public final class StudentAthletesListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeFrameLayout rootView;

  @NonNull
  public final TextView jerseyView;

  @NonNull
  public final AutofitTextView nameView;

  @NonNull
  public final TextView positionView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final ActiveIconView checkMarkIcon;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout multiCheckLayout;

  @NonNull
  public final ImageView quickActionIcon;

  @NonNull
  public final RelativeLayout quickActionsLayout;

  @NonNull
  public final RoundedImageView headshotView;

  @NonNull
  public final LinearLayout headshotLayout;

  @NonNull
  public final SwipeFrameLayout frameLayout;

  private StudentAthletesListItemBinding(@NonNull SwipeFrameLayout rootView,
      @NonNull TextView jerseyView,
      @NonNull AutofitTextView nameView,
      @NonNull TextView positionView,
      @NonNull TextView statusView,
      @NonNull ActiveIconView checkMarkIcon,
      @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout multiCheckLayout,
      @NonNull ImageView quickActionIcon,
      @NonNull RelativeLayout quickActionsLayout,
      @NonNull RoundedImageView headshotView,
      @NonNull LinearLayout headshotLayout,
      @NonNull SwipeFrameLayout frameLayout) {
    this.rootView = rootView;
    this.jerseyView = jerseyView;
    this.nameView = nameView;
    this.positionView = positionView;
    this.statusView = statusView;
    this.checkMarkIcon = checkMarkIcon;
    this.contentLayout = contentLayout;
    this.multiCheckLayout = multiCheckLayout;
    this.quickActionIcon = quickActionIcon;
    this.quickActionsLayout = quickActionsLayout;
    this.headshotView = headshotView;
    this.headshotLayout = headshotLayout;
    this.frameLayout = frameLayout;
  }

  @NonNull
  @Override
  public SwipeFrameLayout getRoot() {
    return rootView;
  }

  /**
   * The eleven lookups run in a fixed order, from `athlete_jersey` through `sa_headshot_layout`,
   * and the block is left at the first null. If `checkMarkIcon` and `quickActionIcon` are both
   * missing, only `checkMarkIcon` is reported, and the lookups after it never run.
   */
  @NonNull
  public static StudentAthletesListItemBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.athlete_jersey;
      TextView jerseyView = ViewBindings.findChildViewById(rootView, id);
      if (jerseyView == null) {
        break missingId;
      }

      id = R.id.athlete_name;
      // This lookup is typed as `AutofitTextView`. If the view under `athlete_name` is of a
      // different class, the assignment throws `ClassCastException` instead of reaching the
      // missing-view path.
      AutofitTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.athlete_position;
      TextView positionView = ViewBindings.findChildViewById(rootView, id);
      if (positionView == null) {
        break missingId;
      }

      id = R.id.athlete_status;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.checkMarkIcon;
      ActiveIconView checkMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkIcon == null) {
        break missingId;
      }

      // The field is named `contentLayout`, but the id looked up is `contentViewLayout`; a layout
      // change must keep that id for the lookup to succeed.
      id = R.id.contentViewLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      // The headshot image and its container are checked separately. A layout with the container
      // but no image still fails, with the message naming `sa_headshot`.
      id = R.id.sa_headshot;
      RoundedImageView headshotView = ViewBindings.findChildViewById(rootView, id);
      if (headshotView == null) {
        break missingId;
      }

      id = R.id.sa_headshot_layout;
      LinearLayout headshotLayout = ViewBindings.findChildViewById(rootView, id);
      if (headshotLayout == null) {
        break missingId;
      }

      // Children are found below the root only, so the root itself is reached by casting. A root
      // of another type throws `ClassCastException` after all eleven lookups have passed.
      SwipeFrameLayout frameLayout = (SwipeFrameLayout) rootView;

      return new StudentAthletesListItemBinding((SwipeFrameLayout) rootView, jerseyView, nameView, positionView, statusView, checkMarkIcon, contentLayout, multiCheckLayout, quickActionIcon, quickActionsLayout, headshotView, headshotLayout, frameLayout);
    }
    // The message gives the full resource name; a missing status text, for instance, ends in
    // `id/athlete_status`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StudentAthletesListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentAthletesListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated with `parent` for layout parameters but never attached by the inflater.
    // When `attachToParent` is true, `addView` attaches it, so `parent` must be non-null in that
    // case.
    View root = inflater.inflate(jumpforward.foundation.resources.R.layout.studentathletes_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

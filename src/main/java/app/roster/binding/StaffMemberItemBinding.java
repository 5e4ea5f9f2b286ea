/*
 * Binds the roster_staff_members_list_item layout to typed fields: eleven child views found by id,
 * plus the SwipeFrameLayout root, exposed both as getRoot() and as swipeFrame. Inflation always
 * ends in bind, which walks the ids in a fixed order and throws a NullPointerException naming the
 * first missing one. No partially bound instance is returned. The field order differs from the
 * lookup order, so bind must match the constructor's parameter order.
 */
package app.roster.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import app.view.RootViewProvider;
import app.view.ViewFinder;


import jumpforward.feature.compliance.R;
import jumpforward.foundation.resources.widget.ActiveIconView;
import jumpforward.foundation.resources.widget.swipeframe.SwipeFrameLayout;

import me.grantland.widget.AutofitTextView;

public final class StaffMemberItemBinding implements RootViewProvider {
  /**
   * Same reference as swipeFrame; both come from the one rootView.
   */
  @NonNull
  private final SwipeFrameLayout rootLayout;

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
  public final TextView staffDepartment;

  @NonNull
  public final TextView staffDescription;

  @NonNull
  public final RoundedImageView staffHeadshot;

  @NonNull
  public final LinearLayout staffHeadshotLayout;

  /**
   * Filled from the root itself rather than by a lookup, so it can never be reported as missing.
   */
  @NonNull
  public final SwipeFrameLayout swipeFrame;

  @NonNull
  public final AutofitTextView staffName;

  @NonNull
  public final TextView staffStatus;

  /**
   * Takes thirteen views, all of them non-null by the time bind calls this constructor.
   */
  private StaffMemberItemBinding(@NonNull SwipeFrameLayout rootLayout,
      @NonNull ActiveIconView checkMarkIcon, @NonNull RelativeLayout contentViewLayout,
      @NonNull RelativeLayout multiCheckLayout, @NonNull ImageView quickActionIcon,
      @NonNull RelativeLayout quickActionsLayout, @NonNull TextView staffDepartment,
      @NonNull TextView staffDescription, @NonNull RoundedImageView staffHeadshot,
      @NonNull LinearLayout staffHeadshotLayout, @NonNull SwipeFrameLayout swipeFrame,
      @NonNull AutofitTextView staffName, @NonNull TextView staffStatus) {
    this.rootLayout = rootLayout;
    this.checkMarkIcon = checkMarkIcon;
    this.contentViewLayout = contentViewLayout;
    this.multiCheckLayout = multiCheckLayout;
    this.quickActionIcon = quickActionIcon;
    this.quickActionsLayout = quickActionsLayout;
    this.staffDepartment = staffDepartment;
    this.staffDescription = staffDescription;
    this.staffHeadshot = staffHeadshot;
    this.staffHeadshotLayout = staffHeadshotLayout;
    this.swipeFrame = swipeFrame;
    this.staffName = staffName;
    this.staffStatus = staffStatus;
  }

  @Override
  @NonNull
  public SwipeFrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StaffMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the row is built standalone and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaffMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, and the explicit addView attaches the row when attachToParent is
    // true. A null parent then fails in addView.
    View root = inflater.inflate(R.layout.roster_staff_members_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaffMemberItemBinding bind(@NonNull View rootView) {
    // Last id attempted. After a break it names the view that was not found.
    int id;
    missingId: {
      // Checks run top to bottom. With checkMarkIcon and staffStatus both absent, the message
      // names checkMarkIcon.
      id = R.id.checkMarkIcon;
      ActiveIconView checkMarkIcon = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (checkMarkIcon == null) {
        break missingId;
      }

      id = R.id.contentViewLayout;
      RelativeLayout contentViewLayout = (RelativeLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (contentViewLayout == null) {
        break missingId;
      }

      id = R.id.multiCheckLayout;
      RelativeLayout multiCheckLayout = (RelativeLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (multiCheckLayout == null) {
        break missingId;
      }

      id = R.id.quickActionIcon;
      ImageView quickActionIcon = (ImageView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (quickActionIcon == null) {
        break missingId;
      }

      id = R.id.quickActionsLayout;
      RelativeLayout quickActionsLayout = (RelativeLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (quickActionsLayout == null) {
        break missingId;
      }

      id = R.id.staff_department;
      TextView staffDepartment = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (staffDepartment == null) {
        break missingId;
      }

      id = R.id.staff_description;
      TextView staffDescription = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (staffDescription == null) {
        break missingId;
      }

      id = R.id.staff_headshot;
      RoundedImageView staffHeadshot = (RoundedImageView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (staffHeadshot == null) {
        break missingId;
      }

      id = R.id.staff_headshot_layout;
      LinearLayout staffHeadshotLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (staffHeadshotLayout == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of the wrong type throws ClassCastException
      // before staff_name and staff_status are checked.
      SwipeFrameLayout swipeFrame = (SwipeFrameLayout) rootView;

      // Unlike the other text fields, this one must be an AutofitTextView; a plain TextView with
      // this id fails the cast.
      id = R.id.staff_name;
      AutofitTextView staffName = (AutofitTextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (staffName == null) {
        break missingId;
      }

      id = R.id.staff_status;
      TextView staffStatus = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (staffStatus == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which puts swipeFrame before staffName.
      return new StaffMemberItemBinding((SwipeFrameLayout) rootView, checkMarkIcon, contentViewLayout, multiCheckLayout, quickActionIcon, quickActionsLayout, staffDepartment, staffDescription, staffHeadshot, staffHeadshotLayout, swipeFrame, staffName, staffStatus);
    }
    // Uses id as last assigned. For example, a missing staff_status yields a message ending in
    // that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

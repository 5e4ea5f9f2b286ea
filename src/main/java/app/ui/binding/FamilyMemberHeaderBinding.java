package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bottomCardData.NeverNull;
import bottomCardData.Nullable2;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;
import jumpforward.foundation.resources.widget.avatar.image.AvatarImageView;

/**
 * A view binding class for the layout "family_member_header.xml".
 */
public final class FamilyMemberHeaderBinding implements RootViewProvider {

  @NeverNull private final LinearLayout root;

  @NeverNull public final AvatarImageView avatar;

  @NeverNull public final ActiveIconView editFamilyMember;

  @NeverNull public final TextView familyMemberName;

  private FamilyMemberHeaderBinding(@NeverNull LinearLayout root, @NeverNull AvatarImageView avatar,
      @NeverNull ActiveIconView editFamilyMember, @NeverNull TextView familyMemberName) {
    this.root = root;
    this.avatar = avatar;
    this.editFamilyMember = editFamilyMember;
    this.familyMemberName = familyMemberName;
  }

  /**
   * The root must be a LinearLayout holding avatar, edit icon and name. The first null lookup
   * stops binding and throws, so no partial binding escapes.
   */
  @NeverNull
  public static FamilyMemberHeaderBinding bind(@NeverNull View view) {
    int id;
    // Every lookup first stores its ID in id, which is what the error message resolves after a
    // break.
    missingId: {
      id = R.ViewIds.avatar;
      AvatarImageView avatar = (AvatarImageView) ViewFinder.findViewByIdRecursive(view, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.ViewIds.edit_family_member;
      ActiveIconView editFamilyMember = (ActiveIconView) ViewFinder.findViewByIdRecursive(view, id);
      if (editFamilyMember == null) {
        break missingId;
      }

      id = R.ViewIds.family_member_name;
      TextView familyMemberName = (TextView) ViewFinder.findViewByIdRecursive(view, id);
      if (familyMemberName == null) {
        break missingId;
      }

      return new FamilyMemberHeaderBinding((LinearLayout) view, avatar, editFamilyMember,
          familyMemberName);
    }
    // Converts the failing ID to its resource name for the NullPointerException message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NeverNull
  public static FamilyMemberHeaderBinding inflate(@NeverNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NeverNull
  public static FamilyMemberHeaderBinding inflate(@NeverNull LayoutInflater inflater,
      @Nullable2 ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. addView below
    // then attaches it, and that requires a non-null parent.
    View view = inflater.inflate(R.layout.family_member_header, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NeverNull
  public LinearLayout getRoot() {
    return root;
  }
}

/*
 * Binds a family member header layout, a LinearLayout holding an avatar image, an edit icon and a
 * name label, to typed fields. inflate builds the view tree and delegates to bind, which finds
 * each child by ID in turn. When all three are present, bind constructs the binding; otherwise it
 * throws a NullPointerException carrying the missing child's resource name. getRoot hands back the
 * same LinearLayout that bind received.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;
import jumpforward.foundation.resources.widget.avatar.image.AvatarImageView;

/**
 * A view binding class for the layout "family_member_header.xml".
 */
public final class FamilyMemberHeaderBinding implements RootViewProvider {

  /**
   * Root of the header tree, kept private and reached only through getRoot.
   */
  @NonNull private final LinearLayout root;

  @NonNull public final AvatarImageView avatar;

  @NonNull public final ActiveIconView editFamilyMember;

  @NonNull public final TextView familyMemberName;

  private FamilyMemberHeaderBinding(@NonNull LinearLayout root, @NonNull AvatarImageView avatar,
      @NonNull ActiveIconView editFamilyMember, @NonNull TextView familyMemberName) {
    this.root = root;
    this.avatar = avatar;
    this.editFamilyMember = editFamilyMember;
    this.familyMemberName = familyMemberName;
  }

  @NonNull
  public static FamilyMemberHeaderBinding bind(@NonNull View view) {
    // Updated before every search so that, once the labeled block is left early, it identifies the
    // failing child.
    int id;
    missingId: {
      id = R.ViewIds.avatar;
      AvatarImageView avatar = (AvatarImageView) ViewFinder.findViewByIdRecursive(view, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.ViewIds.edit_family_member;
      // The cast assumes the edit_family_member view is an ActiveIconView and throws
      // ClassCastException otherwise.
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
    // Reached only by a break; a successful run returns from inside the block first.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FamilyMemberHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; it receives the view only when attachToParent is
    // true, and a null parent then fails at addView.
    View view = inflater.inflate(R.layout.family_member_header, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}

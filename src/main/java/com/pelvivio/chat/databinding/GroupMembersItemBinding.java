/*
 * Maps one group members row onto typed fields for its headshot and three text views, with a
 * LinearLayout as root. Both inflate methods funnel into bind. bind fetches the four children in a
 * fixed order and only then calls the private constructor, so each child field of a built object
 * is non-null.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;

public final class GroupMembersItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupMembersDescription;

  @NonNull
  public final AvatarImageView groupMembersHeadshot;

  @NonNull
  public final TextView groupMembersName;

  @NonNull
  public final TextView groupMembersRole;

  private GroupMembersItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupMembersDescription, @NonNull AvatarImageView groupMembersHeadshot,
      @NonNull TextView groupMembersName, @NonNull TextView groupMembersRole) {
    this.rootView = rootView;
    this.groupMembersDescription = groupMembersDescription;
    this.groupMembersHeadshot = groupMembersHeadshot;
    this.groupMembersName = groupMembersName;
    this.groupMembersRole = groupMembersRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMembersItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMembersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the row layout params from it but leaves attaching to
    // the next step. That step runs only when attachToParent is true and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.group_members_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMembersItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first. The first null result breaks out with id still pointing at
    // that view, and the later lookups are skipped.
    missingId: {
      id = R.id.group_members_description;
      TextView groupMembersDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupMembersDescription == null) {
        break missingId;
      }

      id = R.id.group_members_headshot;
      // Declared as AvatarImageView, so a view with this id but of another class makes the
      // assignment throw ClassCastException.
      AvatarImageView groupMembersHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (groupMembersHeadshot == null) {
        break missingId;
      }

      id = R.id.group_members_name;
      TextView groupMembersName = ViewBindings.findChildViewById(rootView, id);
      if (groupMembersName == null) {
        break missingId;
      }

      id = R.id.group_members_role;
      TextView groupMembersRole = ViewBindings.findChildViewById(rootView, id);
      if (groupMembersRole == null) {
        break missingId;
      }

      return new GroupMembersItemBinding((LinearLayout) rootView, groupMembersDescription,
          groupMembersHeadshot, groupMembersName, groupMembersRole);
    }
    // Example message: "Missing required view with ID: com.pelvivio.chat:id/group_members_role" when
    // only the role view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the avatar, name and remove icon of one group member grid cell, all
 * found inside a LinearLayout root. Callers either inflate the layout or bind an existing view.
 * Either way, bind checks each child in turn and fails with a NullPointerException naming the
 * first one missing.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;

public final class GroupMemberGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImageView groupMemberAvatar;

  @NonNull
  public final TextView groupMemberName;

  /**
   * Typed as a plain ImageView, so any ImageView or subclass carrying this id satisfies the
   * lookup.
   */
  @NonNull
  public final ImageView groupMemberRemove;

  private GroupMemberGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarImageView groupMemberAvatar, @NonNull TextView groupMemberName,
      @NonNull ImageView groupMemberRemove) {
    this.rootView = rootView;
    this.groupMemberAvatar = groupMemberAvatar;
    this.groupMemberName = groupMemberName;
    this.groupMemberRemove = groupMemberRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The cell is added to it next, solely when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.group_member_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberGridItemBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw below with id left at the failing lookup. For
    // example, id is R.id.group_member_name when the avatar was found and the name was not.
    missingId: {
      id = R.id.group_member_avatar;
      AvatarImageView groupMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberAvatar == null) {
        break missingId;
      }

      id = R.id.group_member_name;
      TextView groupMemberName = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberName == null) {
        break missingId;
      }

      id = R.id.group_member_remove;
      ImageView groupMemberRemove = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberRemove == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root class throws
      // ClassCastException.
      return new GroupMemberGridItemBinding((LinearLayout) rootView, groupMemberAvatar,
          groupMemberName, groupMemberRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the avatar scroll item layout, a RelativeLayout root with an avatar image and a delete
 * icon. bind finds both children by id and throws, naming the id, if either is absent; the inflate
 * overloads create the layout and delegate to bind.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;

public final class AvatarScrollItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarDelete;

  /**
   * Custom avatar view from the thirdparty.external package, found by id like the delete icon.
   */
  @NonNull
  public final AvatarImageView avatarItem;

  private AvatarScrollItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatarDelete, @NonNull AvatarImageView avatarItem) {
    this.rootView = rootView;
    this.avatarDelete = avatarDelete;
    this.avatarItem = avatarItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarScrollItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated without attaching, so bind gets the item root; attaching with a
   * null parent throws a NullPointerException.
   */
  @NonNull
  public static AvatarScrollItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avatar_scroll_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks avatar_delete before avatar_item, so if both are missing the error names avatar_delete.
   * The cast requires a RelativeLayout root.
   */
  @NonNull
  public static AvatarScrollItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here, leaving id set for the error message below.
    missingId: {
      id = R.id.avatar_delete;
      ImageView avatarDelete = ViewBindings.findChildViewById(rootView, id);
      if (avatarDelete == null) {
        break missingId;
      }

      id = R.id.avatar_item;
      AvatarImageView avatarItem = ViewBindings.findChildViewById(rootView, id);
      if (avatarItem == null) {
        break missingId;
      }

      return new AvatarScrollItemLayoutBinding((RelativeLayout) rootView, avatarDelete, avatarItem);
    }
    // Reports the missing view by its full resource name instead of its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

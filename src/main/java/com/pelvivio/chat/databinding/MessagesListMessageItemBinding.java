/*
 * Inflates or wraps the messages_list_message_item layout, whose root is a MessagesListItemView,
 * and exposes eight of its child views as public final fields for callers to fill in. Both inflate
 * overloads finish in bind, which looks the views up in a fixed order and builds the binding only
 * when every one is found. The first missing view ends the search and is named in a
 * NullPointerException. The root must be a MessagesListItemView, because bind casts it.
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
import com.pelvivio.chat.views.conversation.widget.messageview.BadgeView;
import com.pelvivio.chat.views.conversation.widget.messageview.MessagesListItemView;

/**
 * An instance is created only through inflate or bind, so every field is non-null once it exists.
 */
public final class MessagesListMessageItemBinding implements ViewBinding {
  @NonNull
  private final MessagesListItemView rootView;

  @NonNull
  public final AvatarImageView avatarItem;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final TextView messageDelete;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final TextView messageTimestampLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final BadgeView unreadCountBadgeView;

  private MessagesListMessageItemBinding(@NonNull MessagesListItemView rootView,
      @NonNull AvatarImageView avatarItem, @NonNull LinearLayout content,
      @NonNull LinearLayout menu, @NonNull TextView messageDelete,
      @NonNull TextView messageLabel, @NonNull TextView messageTimestampLabel,
      @NonNull TextView nameLabel, @NonNull BadgeView unreadCountBadgeView) {
    this.rootView = rootView;
    this.avatarItem = avatarItem;
    this.content = content;
    this.menu = menu;
    this.messageDelete = messageDelete;
    this.messageLabel = messageLabel;
    this.messageTimestampLabel = messageTimestampLabel;
    this.nameLabel = nameLabel;
    this.unreadCountBadgeView = unreadCountBadgeView;
  }

  @Override
  @NonNull
  public MessagesListItemView getRoot() {
    // Returns the same MessagesListItemView that bind received, typed as the custom view so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static MessagesListMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesListMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; when attachToParent is true it must be
    // non-null because the root is added to it on the next lines.
    View root = inflater.inflate(R.layout.messages_list_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesListMessageItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup sets id before searching, so a break from any step leaves id on the view that
    // was not found. For example, if menu is missing, avatar_item and content have already been
    // found but are dropped, the message names menu, and later missing views go unreported.
    missingId: {
      id = R.id.avatar_item;
      AvatarImageView avatarItem = ViewBindings.findChildViewById(rootView, id);
      if (avatarItem == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.menu;
      LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.message_delete;
      TextView messageDelete = ViewBindings.findChildViewById(rootView, id);
      if (messageDelete == null) {
        break missingId;
      }

      id = R.id.message_label;
      TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.message_timestamp_label;
      TextView messageTimestampLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageTimestampLabel == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.unread_count_badge_view;
      BadgeView unreadCountBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountBadgeView == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root of another type fails with
      // ClassCastException rather than the missing-id error.
      return new MessagesListMessageItemBinding((MessagesListItemView) rootView, avatarItem,
          content, menu, messageDelete, messageLabel, messageTimestampLabel, nameLabel,
          unreadCountBadgeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

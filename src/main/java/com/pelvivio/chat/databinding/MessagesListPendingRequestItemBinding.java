/*
 * Inflates or wraps the messages_list_pending_request_item layout, whose root is a
 * MessagesListItemView, and exposes ten of its child views, including accept and ignore controls
 * that each have a progress bar. Both inflate overloads end in bind, which resolves the views in a
 * fixed order and throws a NullPointerException naming the first id that has no matching view.
 * Several ids, among them avatar_item, content, menu, name_label and unread_count_badge_view, are
 * the same R.id constants the message item binding looks up, and both roots are
 * MessagesListItemView.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * Instances exist only after every lookup in bind has succeeded, so no field is null.
 */
public final class MessagesListPendingRequestItemBinding implements ViewBinding {
  @NonNull
  private final MessagesListItemView rootView;

  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final ProgressBar acceptProgressBar;

  @NonNull
  public final AvatarImageView avatarItem;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView ignoreButton;

  @NonNull
  public final ProgressBar ignoreProgressBar;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView requestLabel;

  @NonNull
  public final BadgeView unreadCountBadgeView;

  private MessagesListPendingRequestItemBinding(@NonNull MessagesListItemView rootView,
      @NonNull TextView acceptButton, @NonNull ProgressBar acceptProgressBar,
      @NonNull AvatarImageView avatarItem, @NonNull LinearLayout content,
      @NonNull TextView ignoreButton, @NonNull ProgressBar ignoreProgressBar,
      @NonNull LinearLayout menu, @NonNull TextView nameLabel, @NonNull TextView requestLabel,
      @NonNull BadgeView unreadCountBadgeView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.acceptProgressBar = acceptProgressBar;
    this.avatarItem = avatarItem;
    this.content = content;
    this.ignoreButton = ignoreButton;
    this.ignoreProgressBar = ignoreProgressBar;
    this.menu = menu;
    this.nameLabel = nameLabel;
    this.requestLabel = requestLabel;
    this.unreadCountBadgeView = unreadCountBadgeView;
  }

  @Override
  @NonNull
  public MessagesListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesListPendingRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesListPendingRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; the inflater itself never attaches and
    // only reads the parent's layout parameters.
    View root = inflater.inflate(R.layout.messages_list_pending_request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesListPendingRequestItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in the order acceptButton, accept_progress_bar, avatar_item, content and onward;
    // the first null breaks out, so if both ignoreButton and request_label are absent, only
    // ignoreButton is named.
    missingId: {
      // The ids acceptButton and ignoreButton are camel case while the rest use underscores, so
      // the layout must declare them with exactly these spellings.
      id = R.id.acceptButton;
      TextView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.accept_progress_bar;
      ProgressBar acceptProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (acceptProgressBar == null) {
        break missingId;
      }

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

      id = R.id.ignoreButton;
      TextView ignoreButton = ViewBindings.findChildViewById(rootView, id);
      if (ignoreButton == null) {
        break missingId;
      }

      id = R.id.ignore_progress_bar;
      ProgressBar ignoreProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ignoreProgressBar == null) {
        break missingId;
      }

      id = R.id.menu;
      LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.request_label;
      TextView requestLabel = ViewBindings.findChildViewById(rootView, id);
      if (requestLabel == null) {
        break missingId;
      }

      id = R.id.unread_count_badge_view;
      BadgeView unreadCountBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountBadgeView == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the root cast requires the layout's top
      // element to be a MessagesListItemView.
      return new MessagesListPendingRequestItemBinding((MessagesListItemView) rootView, acceptButton,
          acceptProgressBar, avatarItem, content, ignoreButton, ignoreProgressBar, menu, nameLabel,
          requestLabel, unreadCountBadgeView);
    }
    // The message holds the resource name of the id that failed, so a missing view can be traced
    // to its layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

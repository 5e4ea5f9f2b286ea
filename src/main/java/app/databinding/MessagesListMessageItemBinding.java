/*
 * Binds the messages_list_message_item layout, whose root is a custom MessagesListItemView rather
 * than a plain layout. It has typed fields for an avatar, a content row, a menu row with a delete
 * text, the message, name and timestamp texts, and an unread badge. inflate builds the tree and
 * hands its root to bind, which resolves the eight children one by one in a fixed order. A binding
 * is built only after every lookup succeeds; otherwise the first missing id is reported in an NPE.
 */
package app.databinding;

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

public final class MessagesListMessageItemBinding implements ViewBinding {
  @NonNull
  private final MessagesListItemView root;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final TextView messageDelete;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView timestampLabel;

  @NonNull
  public final BadgeView unreadBadge;

  /**
   * timestampLabel comes before nameLabel here, the order in which bind finds them, while the
   * fields declare them the other way round; both are TextView, so a swap would compile and put
   * each text in the other's view.
   */
  private MessagesListMessageItemBinding(@NonNull MessagesListItemView root,
      @NonNull AvatarImageView avatar, @NonNull LinearLayout content, @NonNull LinearLayout menu,
      @NonNull TextView messageDelete, @NonNull TextView messageLabel,
      @NonNull TextView timestampLabel, @NonNull TextView nameLabel,
      @NonNull BadgeView unreadBadge) {
    this.root = root;
    this.avatar = avatar;
    this.content = content;
    this.menu = menu;
    this.messageDelete = messageDelete;
    this.messageLabel = messageLabel;
    this.timestampLabel = timestampLabel;
    this.nameLabel = nameLabel;
    this.unreadBadge = unreadBadge;
  }

  /**
   * The return type narrows ViewBinding's View to MessagesListItemView, so callers get the custom
   * row without casting.
   */
  @Override
  @NonNull
  public MessagesListItemView getRoot() {
    return root;
  }

  @NonNull
  public static MessagesListMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesListMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.messages_list_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesListMessageItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run avatar, content, menu, delete, message, timestamp, name, badge; if menu and
      // name_label are both absent, the third check fails first and the error names menu.
      id = R.id.avatar_item;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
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
      TextView timestampLabel = ViewBindings.findChildViewById(rootView, id);
      if (timestampLabel == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.unread_count_badge_view;
      BadgeView unreadBadge = ViewBindings.findChildViewById(rootView, id);
      if (unreadBadge == null) {
        break missingId;
      }

      // The root itself must be a MessagesListItemView, or this cast throws ClassCastException
      // even when all eight children were found.
      return new MessagesListMessageItemBinding((MessagesListItemView) rootView, avatar, content,
          menu, messageDelete, messageLabel, timestampLabel, nameLabel, unreadBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

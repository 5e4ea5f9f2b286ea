/*
 * Binds one pending-request row of the messages list, whose root is a MessagesListItemView. The
 * row carries an avatar, name and request labels, an unread-count badge, a content area, and a
 * menu with accept and ignore buttons and two progress bars. inflate builds the row detached, adds
 * it to a parent only on request, and hands it to bind. bind finds all ten children by id in a
 * fixed order and throws, naming the first one missing.
 */
package app.databinding;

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

public final class PendingRequestItemBinding implements ViewBinding {
  /**
   * Typed as MessagesListItemView, so getRoot returns that type and bind's cast requires the row
   * layout's root to be one.
   */
  @NonNull
  private final MessagesListItemView rootView;

  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final ProgressBar acceptProgressBar;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView ignoreButton;

  @NonNull
  public final ProgressBar ignoreProgressBar;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView requestLabel;

  @NonNull
  public final BadgeView unreadCountBadge;

  /**
   * Stores the ten looked-up children as given. The constructor is private, so bind is the only
   * way to obtain a binding, and every field is non-null once built.
   */
  private PendingRequestItemBinding(@NonNull MessagesListItemView rootView,
      @NonNull TextView acceptButton, @NonNull ProgressBar acceptProgressBar,
      @NonNull AvatarImageView avatarImage, @NonNull LinearLayout contentLayout,
      @NonNull TextView ignoreButton, @NonNull ProgressBar ignoreProgressBar,
      @NonNull LinearLayout menuLayout, @NonNull TextView nameLabel,
      @NonNull TextView requestLabel, @NonNull BadgeView unreadCountBadge) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.acceptProgressBar = acceptProgressBar;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.ignoreButton = ignoreButton;
    this.ignoreProgressBar = ignoreProgressBar;
    this.menuLayout = menuLayout;
    this.nameLabel = nameLabel;
    this.requestLabel = requestLabel;
    this.unreadCountBadge = unreadCountBadge;
  }

  @Override
  @NonNull
  public MessagesListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Rows are inflated against the parent for its layout params but not attached. Attaching is
    // left to the flag below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.messages_list_pending_request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingRequestItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    // The ids mix naming styles, such as acceptButton next to accept_progress_bar. Each lookup
    // uses the id exactly as declared, so renaming one in the layout means renaming it here too.
    missingId: {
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
      AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The generic content id maps to contentLayout, and the match is sought among the root's
      // children and their descendants.
      id = R.id.content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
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
      BadgeView unreadCountBadge = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountBadge == null) {
        break missingId;
      }

      // The cast comes after all ten lookups, so a wrong root type is reported as
      // ClassCastException only when every child was found.
      return new PendingRequestItemBinding((MessagesListItemView) rootView, acceptButton,
          acceptProgressBar, avatarImage, contentLayout, ignoreButton, ignoreProgressBar,
          menuLayout, nameLabel, requestLabel, unreadCountBadge);
    }
    // id is the first failed lookup. For example, a row missing only the badge reports
    // unread_count_badge_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

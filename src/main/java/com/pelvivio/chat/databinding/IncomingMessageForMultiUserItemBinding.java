/*
 * Binds an incoming message row that has an author name text alongside the message text, a
 * circular avatar and a bubble frame, all under a LinearLayout root. inflate defers to bind. bind
 * finds the four children in order and either builds the object or throws a NullPointerException
 * with the resource name of the first missing id.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class IncomingMessageForMultiUserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorNameText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final CircleImageView messageUserAvatar;

  @NonNull
  public final FrameLayout textBubble;

  private IncomingMessageForMultiUserItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authorNameText, @NonNull TextView messageText,
      @NonNull CircleImageView messageUserAvatar, @NonNull FrameLayout textBubble) {
    this.rootView = rootView;
    this.authorNameText = authorNameText;
    this.messageText = messageText;
    this.messageUserAvatar = messageUserAvatar;
    this.textBubble = textBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomingMessageForMultiUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row comes back detached and the layout attributes on its root are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomingMessageForMultiUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. Attaching is a separate addView call that runs only
    // on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.incoming_message_for_multi_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingMessageForMultiUserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // author_name_text is checked first, so a layout without it fails on that id even if the
      // other three views are also absent.
      id = R.id.author_name_text;
      TextView authorNameText = ViewBindings.findChildViewById(rootView, id);
      if (authorNameText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      CircleImageView messageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      id = R.id.text_bubble;
      FrameLayout textBubble = ViewBindings.findChildViewById(rootView, id);
      if (textBubble == null) {
        break missingId;
      }

      // All four views exist here. The root cast throws ClassCastException if the top view is not
      // a LinearLayout.
      return new IncomingMessageForMultiUserItemBinding((LinearLayout) rootView, authorNameText,
          messageText, messageUserAvatar, textBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

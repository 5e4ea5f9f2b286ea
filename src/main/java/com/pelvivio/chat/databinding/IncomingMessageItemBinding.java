/*
 * Binds a plain incoming message row: message text, circular avatar and bubble frame under a
 * LinearLayout root, with no author name view. inflate loads the layout and passes it to bind.
 * bind fetches the three children and throws a NullPointerException naming the first absent id.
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

public final class IncomingMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final CircleImageView messageUserAvatar;

  @NonNull
  public final FrameLayout textBubble;

  private IncomingMessageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText,
      @NonNull CircleImageView messageUserAvatar, @NonNull FrameLayout textBubble) {
    this.rootView = rootView;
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
  public static IncomingMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomingMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false yields parent-derived layout params without
    // attaching. Only the addView below attaches, and only when a non-null parent is given with
    // attachToParent true.
    View root = inflater.inflate(R.layout.incoming_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingMessageItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, when message_text is found and messageUserAvatar
    // is not, the thrown message names messageUserAvatar.
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      // The CircleImageView type comes from the variable, so a view with this id but of another
      // class throws ClassCastException here instead of yielding null.
      CircleImageView messageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      id = R.id.text_bubble;
      FrameLayout textBubble = ViewBindings.findChildViewById(rootView, id);
      if (textBubble == null) {
        break missingId;
      }

      return new IncomingMessageItemBinding((LinearLayout) rootView, messageText,
          messageUserAvatar, textBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

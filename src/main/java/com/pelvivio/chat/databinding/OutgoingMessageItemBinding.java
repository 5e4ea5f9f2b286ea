/*
 * Inflates or wraps the outgoing_message_item layout and exposes seven child views, among them the
 * message text and its bubble, a sending progress bar and the views of a failed-send prompt. Both
 * inflate overloads finish in bind, which resolves the views in a fixed order. It returns a
 * binding only when all seven are present and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;

/**
 * Every field is set once in the private constructor, which only bind calls after all lookups
 * succeed, so none is null.
 */
public final class OutgoingMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button failedButton;

  @NonNull
  public final ImageView messageSendFailedPromptAlert;

  @NonNull
  public final LinearLayout messageSendFailedPromptView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RelativeLayout outgoingMessageView;

  @NonNull
  public final ProgressBar sendingProgress;

  @NonNull
  public final FrameLayout textBubble;

  private OutgoingMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button failedButton, @NonNull ImageView messageSendFailedPromptAlert,
      @NonNull LinearLayout messageSendFailedPromptView, @NonNull TextView messageText,
      @NonNull RelativeLayout outgoingMessageView, @NonNull ProgressBar sendingProgress,
      @NonNull FrameLayout textBubble) {
    this.rootView = rootView;
    this.failedButton = failedButton;
    this.messageSendFailedPromptAlert = messageSendFailedPromptAlert;
    this.messageSendFailedPromptView = messageSendFailedPromptView;
    this.messageText = messageText;
    this.outgoingMessageView = outgoingMessageView;
    this.sendingProgress = sendingProgress;
    this.textBubble = textBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutgoingMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutgoingMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the inflater; when attachToParent is true it
    // must be non-null because the root is added to it below.
    View root = inflater.inflate(R.layout.outgoing_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutgoingMessageItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // The block runs seven lookups, each storing its id first, and a null result breaks to the
    // throw after the block. For example, if sending_progress is missing, failed_button through
    // outgoing_message_view have been found and are discarded, text_bubble is never checked, and
    // the message names sending_progress.
    missingId: {
      id = R.id.failed_button;
      // The declared variable type drives the cast, so a view with this id that is not a Button
      // fails with ClassCastException rather than the missing-id error.
      Button failedButton = ViewBindings.findChildViewById(rootView, id);
      if (failedButton == null) {
        break missingId;
      }

      id = R.id.message_send_failed_prompt_alert;
      ImageView messageSendFailedPromptAlert = ViewBindings.findChildViewById(rootView, id);
      if (messageSendFailedPromptAlert == null) {
        break missingId;
      }

      id = R.id.message_send_failed_prompt_view;
      LinearLayout messageSendFailedPromptView = ViewBindings.findChildViewById(rootView, id);
      if (messageSendFailedPromptView == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.outgoing_message_view;
      RelativeLayout outgoingMessageView = ViewBindings.findChildViewById(rootView, id);
      if (outgoingMessageView == null) {
        break missingId;
      }

      id = R.id.sending_progress;
      ProgressBar sendingProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendingProgress == null) {
        break missingId;
      }

      id = R.id.text_bubble;
      FrameLayout textBubble = ViewBindings.findChildViewById(rootView, id);
      if (textBubble == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child has been found.
      return new OutgoingMessageItemBinding((LinearLayout) rootView, failedButton,
          messageSendFailedPromptAlert, messageSendFailedPromptView, messageText, outgoingMessageView,
          sendingProgress, textBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

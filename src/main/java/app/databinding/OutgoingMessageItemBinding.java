/*
 * Binds one outgoing chat message row: the message text inside its bubble frame, a sending
 * progress bar, and the send-failed prompt with its alert image and button. inflate builds
 * outgoing_message_item and hands the root to bind. bind finds seven views by id under the
 * LinearLayout root and builds the binding. Unlike the other bindings here it has no container
 * field, so the root is reachable only through getRoot.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import com.pelvivio.chat.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

/**
 * Implements RootViewProvider so a holder of the row can fetch its top-level LinearLayout through
 * getRoot.
 */
public final class OutgoingMessageItemBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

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

  /**
   * Private and called only from bind. Argument order must match that call, where the two
   * LinearLayouts (root and messageSendFailedPromptView) share a type and could be swapped without
   * a compile error.
   */
  private OutgoingMessageItemBinding(@NonNull LinearLayout root, @NonNull Button failedButton,
      @NonNull ImageView messageSendFailedPromptAlert,
      @NonNull LinearLayout messageSendFailedPromptView, @NonNull TextView messageText,
      @NonNull RelativeLayout outgoingMessageView, @NonNull ProgressBar sendingProgress,
      @NonNull FrameLayout textBubble) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static OutgoingMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form yields a detached row whose layout params are not derived from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutgoingMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false lets the row's layout params be built for that
    // parent, and the inflater never adds it.
    View root = inflater.inflate(R.layout.outgoing_message_item, parent, false);
    // With attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutgoingMessageItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in this fixed order, and the first null breaks out of the block. For example,
    // with both message_text and sending_progress missing, only message_text is named in the
    // exception.
    missingId: {
      id = R.ViewId.failed_button;
      Button failedButton = ViewFinder.findViewByIdRecursive(rootView, id);
      if (failedButton == null) {
        break missingId;
      }

      id = R.ViewId.message_send_failed_prompt_alert;
      ImageView messageSendFailedPromptAlert = ViewFinder.findViewByIdRecursive(rootView, id);
      if (messageSendFailedPromptAlert == null) {
        break missingId;
      }

      id = R.ViewId.message_send_failed_prompt_view;
      LinearLayout messageSendFailedPromptView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (messageSendFailedPromptView == null) {
        break missingId;
      }

      id = R.ViewId.message_text;
      TextView messageText = ViewFinder.findViewByIdRecursive(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.ViewId.outgoing_message_view;
      RelativeLayout outgoingMessageView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (outgoingMessageView == null) {
        break missingId;
      }

      id = R.ViewId.sending_progress;
      ProgressBar sendingProgress = ViewFinder.findViewByIdRecursive(rootView, id);
      if (sendingProgress == null) {
        break missingId;
      }

      id = R.ViewId.text_bubble;
      // The bubble frame is the final lookup. Passing it means all seven children exist.
      FrameLayout textBubble = ViewFinder.findViewByIdRecursive(rootView, id);
      if (textBubble == null) {
        break missingId;
      }

      // The root is cast only after every child is found, and it throws ClassCastException if the
      // root is not a LinearLayout.
      return new OutgoingMessageItemBinding((LinearLayout) rootView, failedButton,
          messageSendFailedPromptAlert, messageSendFailedPromptView, messageText,
          outgoingMessageView, sendingProgress, textBubble);
    }
    // The id that failed is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Draws an outgoing ThreadedMessage row whose look follows its send state. Pending messages
 * (UNSEND or SENDING) are dimmed to half opacity and show a progress spinner. Failed ones show a
 * red alert button, plus a prompt when the message is delayed, and every other state shows just
 * the text. The constructor builds both alert icons once, with the context from MessageFeatureApi,
 * so each bind only toggles visibility. A tap on the failed button passes the message to a
 * ResendListener held in a ResendCallbackHolder, which is cast from y0.
 */
package app.chat.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dialog.IconGlyph;
import app.messaging.ThreadedMessage;
import app.appcore.MessageFeatureApi;

import com.pelvivio.chat.R;
import com.joanzapata.iconify.IconDrawable;

import app.chat.messages.MessageState;

public class OutgoingMessageViewHolder extends com.stfalcon.chatkit.messages.a_2.q_2<ThreadedMessage> {
    public interface ResendListener {
        void onResend(ThreadedMessage message);
    }

    public static class ResendCallbackHolder {
        public ResendListener callback;
    }

    private TextView messageText;
    private Button failedButton;
    private ViewGroup outgoingMessageView;
    private ProgressBar sendingProgress;
    private ViewGroup sendFailedPromptView;

    public OutgoingMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        messageText = itemView.findViewById(R.id.message_text);
        failedButton = itemView.findViewById(R.id.failed_button);

        final Context context = MessageFeatureApi
                .companion2
                .getInstance()
                .getContext();

        // The 16dp glyph becomes the button background, so the button shows only the icon.
        IconDrawable failedDrawable = new IconDrawable(context, IconGlyph.ic_alert)
                .colorRes(R.color.red)
                .sizeDp(16);
        failedButton.setBackground(failedDrawable);

        sendingProgress = itemView.findViewById(R.id.sending_progress);
        outgoingMessageView = itemView.findViewById(R.id.outgoing_message_view);
        sendFailedPromptView = itemView.findViewById(R.id.message_send_failed_prompt_view);

        // A smaller 9dp copy of the same red glyph marks the delayed-failure prompt.
        IconDrawable alertSmallDrawable = new IconDrawable(context, IconGlyph.ic_alert)
                .colorRes(R.color.red)
                .sizeDp(9);
        ImageView alertBox = itemView.findViewById(R.id.message_send_failed_prompt_alert);
        alertBox.setImageDrawable(alertSmallDrawable);
    }

    /**
     * If the holder or its callback is null, the tap is a no-op.
     */
    private static void handleResendClick(ResendCallbackHolder holder, ThreadedMessage message, View v) {
        if (holder != null && holder.callback != null) {
            holder.callback.onResend(message);
        }
    }

    @Override
    public void S(ThreadedMessage message) {
        super.S(message);

        // Alpha is reset first because a recycled view may still carry the 0.5 from a pending
        // message it showed before.
        outgoingMessageView.setAlpha(1.0f);
        messageText.setText(message.getText());

        MessageState state = message.getState();
        if (state == MessageState.UNSEND || state == MessageState.SENDING) {
            sendingProgress.setVisibility(View.VISIBLE);
            failedButton.setVisibility(View.GONE);
            sendFailedPromptView.setVisibility(View.GONE);
            outgoingMessageView.setAlpha(0.5f);
        } else if (state == MessageState.FAILED) {
            sendingProgress.setVisibility(View.GONE);
            failedButton.setVisibility(View.VISIBLE);
            // Only delayed failures show the prompt, and a non-delayed failure shows the button
            // alone.
            if (message.getDelayed()) {
                sendFailedPromptView.setVisibility(View.VISIBLE);
            } else {
                sendFailedPromptView.setVisibility(View.GONE);
            }
            // The holder payload carries the resend callback.
            ResendCallbackHolder callbackHolder = (ResendCallbackHolder)this.y0;
            // Each FAILED bind replaces the listener and captures that bind's message, so a
            // recycled row resends the message it now shows.
            failedButton.setOnClickListener(v -> handleResendClick(callbackHolder, message, v));
        } else {
            sendingProgress.setVisibility(View.GONE);
            failedButton.setVisibility(View.GONE);
            sendFailedPromptView.setVisibility(View.GONE);
        }
    }
}

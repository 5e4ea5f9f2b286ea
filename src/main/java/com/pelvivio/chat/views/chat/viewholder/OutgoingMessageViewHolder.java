/*
 * Binds a message the user sent and reflects its delivery status. While it is unsent or sending, a
 * progress spinner shows and the bubble is half transparent. On failure, a red alert button and an
 * optional prompt show, and any other status shows neither. The alert icons are built once in the
 * constructor from the chat manager's context. Tapping the alert button on a failed message hands
 * that message to the OnResendListener in the Payload given at construction.
 */
package com.pelvivio.chat.views.chat.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvivio.chat.ActiveChat;
import com.pelvivio.chat.R;
import com.pelvivio.chat.models.messagetransfer.JFMessage;
import com.pelvivio.chat.thirdparty.chatkit.MessageStatus;
import app.dialog.IconGlyph;
import com.joanzapata.iconify.IconDrawable;
import com.stfalcon.chatkit.messages.MessageHolders;

public class OutgoingMessageViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<JFMessage> {
    private TextView textView;
    private Button failedButton;
    private ProgressBar sendingProgress;
    private ViewGroup outgoingMessageView;
    private ViewGroup messageSendFailedPrompt;

    public OutgoingMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        textView = itemView.findViewById(R.id.message_text);
        failedButton = itemView.findViewById(R.id.failed_button);
        // The icons use the chat manager's context rather than the item view's, so
        // getChatManager() must return a usable manager before any holder is created.
        Context context = ActiveChat.Companion.getChatManager().getContext();
        Drawable failed = new IconDrawable(context, IconGlyph.ic_alert).colorRes(R.color.red).sizeDp(16);
        failedButton.setBackground(failed);
        sendingProgress = itemView.findViewById(R.id.sending_progress);
        outgoingMessageView = itemView.findViewById(R.id.outgoing_message_view);
        messageSendFailedPrompt = itemView.findViewById(R.id.message_send_failed_prompt_view);
        Drawable alert9dip = new IconDrawable(context, IconGlyph.ic_alert).colorRes(R.color.red).sizeDp(9);
        { // set image of alert in the failed prompt view
            ImageView alert = itemView.findViewById(R.id.message_send_failed_prompt_alert);
            alert.setImageDrawable(alert9dip);
        }
    }

    @Override
    public void onBind(JFMessage message) {
        super.onBind(message);
        // The bubble is reset to full opacity first because a reused holder may still carry the
        // 0.5 alpha from an earlier pending message.
        outgoingMessageView.setAlpha(1.0f);
        textView.setText(message.getText());
        if (message.getStatus() == MessageStatus.UNSEND || message.getStatus() == MessageStatus.SENDING) {
            sendingProgress.setVisibility(View.VISIBLE);
            failedButton.setVisibility(View.GONE);
            messageSendFailedPrompt.setVisibility(View.GONE);
            outgoingMessageView.setAlpha(0.5f);
        } else if (message.getStatus() == MessageStatus.FAILED) {
            sendingProgress.setVisibility(View.GONE);
            failedButton.setVisibility(View.VISIBLE);
            // The prompt appears only when the message's showFailedPrompt flag is set, while the
            // alert button shows for every failed message.
            if (message.getShowFailedPrompt()) {
                messageSendFailedPrompt.setVisibility(View.VISIBLE);
            } else {
                messageSendFailedPrompt.setVisibility(View.GONE);
            }
            // The listener captures this payload and the message bound here, so a tap resends the
            // message bound last. A null payload or a null resendListener makes the tap do
            // nothing.
            Payload payload = (Payload) this.payload;
            failedButton.setOnClickListener(view -> {
                if (payload == null || payload.resendListener == null) return;
                payload.resendListener.onResendMessage(message);
            });
        } else {
            sendingProgress.setVisibility(View.GONE);
            failedButton.setVisibility(View.GONE);
            messageSendFailedPrompt.setVisibility(View.GONE);
        }
    }

    public interface OnResendListener {
        void onResendMessage(JFMessage message);
    }

    public static class Payload {
        public OnResendListener resendListener;
    }
}

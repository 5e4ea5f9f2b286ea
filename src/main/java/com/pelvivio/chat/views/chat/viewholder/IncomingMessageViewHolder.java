/*
 * Binds an incoming text message by writing only its text into the message_text view. The
 * constructor looks up that view once and every bind reuses it, and no sender name is shown.
 */
package com.pelvivio.chat.views.chat.viewholder;

import android.view.View;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.pelvivio.chat.thirdparty.chatkit.ACMessage;
import com.stfalcon.chatkit.messages.MessageHolders;

public class IncomingMessageViewHolder extends MessageHolders.IncomingTextMessageViewHolder<ACMessage> {
    private TextView textView;

    public IncomingMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        textView = itemView.findViewById(R.id.message_text);
    }

    @Override
    public void onBind(ACMessage message) {
        super.onBind(message);
        textView.setText(message.getText());
    }
}

/*
 * Binds an incoming text message in a chat with several participants. It shows the message text
 * with its sender's name, using two views looked up once in the constructor.
 */
package com.pelvivio.chat.views.chat.viewholder;

import android.view.View;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.pelvivio.chat.thirdparty.chatkit.ACMessage;
import com.stfalcon.chatkit.messages.MessageHolders;

public class IncomingMessageForMultiUserViewHolder extends MessageHolders.IncomingTextMessageViewHolder<ACMessage> {
    private TextView textView;
    private TextView authorNameTextView;

    public IncomingMessageForMultiUserViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        textView = itemView.findViewById(R.id.message_text);
        authorNameTextView = itemView.findViewById(R.id.author_name_text);
    }

    @Override
    public void onBind(ACMessage message) {
        super.onBind(message);
        textView.setText(message.getText());
        // The sender's name goes straight into the view, so every bound message needs a non-null
        // user.
        authorNameTextView.setText(message.getUser().getName());
    }
}

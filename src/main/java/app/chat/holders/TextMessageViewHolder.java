/*
 * Binds an ACMessage into a row that shows its text with its author's name beneath it.
 */
package app.chat.holders;

import android.view.View;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.stfalcon.chatkit.messages.MessageHolders;

import com.pelvivio.chat.thirdparty.chatkit.ACMessage;

public class TextMessageViewHolder extends MessageHolders.BaseMessageViewHolder<ACMessage> {
    private TextView messageText;
    private TextView authorNameText;

    public TextMessageViewHolder(View itemView, Object object) {
        super(itemView, object);
        messageText = itemView.findViewById(R.id.message_text);
        authorNameText = itemView.findViewById(R.id.author_name_text);
    }

    @Override
    public void onBind(ACMessage message) {
        super.onBind(message);
        messageText.setText(message.getText());

        // getUser() must not return null for any bound message, or this line throws
        // NullPointerException.
        authorNameText.setText(message.getUser().getName());
    }
}

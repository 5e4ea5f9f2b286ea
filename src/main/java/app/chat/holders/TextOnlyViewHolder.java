/*
 * Binds an ACMessage into a row that shows only its text and has no author line.
 */
package app.chat.holders;

import android.view.View;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.stfalcon.chatkit.messages.MessageHolders;

import com.pelvivio.chat.thirdparty.chatkit.ACMessage;

public class TextOnlyViewHolder extends MessageHolders.BaseMessageViewHolder<ACMessage> {
    private TextView messageText;

    public TextOnlyViewHolder(View itemView, Object object) {
        super(itemView, object);

        messageText = itemView.findViewById(R.id.message_text);
    }

    @Override
    public void onBind(ACMessage message) {
        super.onBind(message);
        // The view is looked up once in the constructor, so binding only sets text.
        messageText.setText(message.getText());
    }
}

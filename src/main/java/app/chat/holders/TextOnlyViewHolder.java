package app.chat.holders;

import android.view.View;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.stfalcon.chatkit.messages.a_2;

import app.chat.messages.TextMessage;

/**
 * Binds only the text, with no author line, unlike TextMessageViewHolder for the same message
 * type.
 */
public class TextOnlyViewHolder extends a_2.o_2<TextMessage> {
    private TextView messageText;

    public TextOnlyViewHolder(View itemView, Object object) {
        super(itemView, object);

        messageText = itemView.findViewById(R.id.message_text);
    }

    @Override
    public void S(TextMessage message) {
        super.S(message);
        messageText.setText(message.getText());
    }
}

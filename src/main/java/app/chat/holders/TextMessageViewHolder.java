package app.chat.holders;

import android.view.View;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.stfalcon.chatkit.messages.a_2;

import app.chat.messages.TextMessage;

public class TextMessageViewHolder extends a_2.o_2<TextMessage> {
    private TextView messageText;
    private TextView authorNameText;

    public TextMessageViewHolder(View itemView, Object object) {
        super(itemView, object);
        messageText = itemView.findViewById(R.id.message_text);
        authorNameText = itemView.findViewById(R.id.author_name_text);
    }

    @Override
    public void S(TextMessage message) {
        super.S(message);
        messageText.setText(message.getText());

        // getUser() must not return null, or binding throws NullPointerException.
        authorNameText.setText(message.getUser().getName());
    }
}

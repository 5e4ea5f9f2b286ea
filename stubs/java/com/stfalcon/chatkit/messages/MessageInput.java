/* Stand-in for ChatKit (com.stfalcon.chatkit, not served by any registry), written from the app's calls. */
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/** A text field (its hint the layout's android:hint) with a send button; the listener decides whether the sent text is cleared. */
public class MessageInput extends LinearLayout {

    /** Receives the typed text; returning true clears the field. */
    public interface InputListener {
        boolean onSubmit(CharSequence input);
    }

    private final EditText messageInput;
    private final ImageButton button;
    private InputListener inputListener;

    public MessageInput(Context context) {
        this(context, null);
    }

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        messageInput = new EditText(context);
        messageInput.setHint(context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint}).getText(0));
        addView(messageInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        button = new ImageButton(context);
        button.setBackground(null);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        button.setOnClickListener(v -> submit());
    }

    private void submit() {
        CharSequence text = messageInput.getText();
        if (TextUtils.isEmpty(text) || inputListener == null) {
            return;
        }
        if (inputListener.onSubmit(text.toString())) {
            messageInput.setText("");
        }
    }

    public ImageButton getButton() {
        return button;
    }

    public EditText getInputEditText() {
        return messageInput;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }
}

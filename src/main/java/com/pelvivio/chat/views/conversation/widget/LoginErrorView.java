/*
 * A panel that inflates the login error layout and shows one of two texts, as setup chooses: a
 * forced-logout title and message, or a generic login error with the title hidden. onTouchEvent
 * consumes every touch and turns it into performClick, so touches on the panel never reach views
 * beneath it. The button's own listener is set through setOnButtonClickedListener.
 */
package com.pelvivio.chat.views.conversation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivio.chat.R;

public class LoginErrorView extends LinearLayout {

    private TextView buttonView;
    private TextView messageView;
    private TextView titleView;

    public LoginErrorView(Context context) {
        this(context, null);
    }

    public LoginErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layoutView = inflater.inflate(R.layout.login_error_view, this, true);

        titleView = layoutView.findViewById(R.ViewId.title_text_view);
        messageView = layoutView.findViewById(R.ViewId.message_text_view);
        buttonView = layoutView.findViewById(R.ViewId.button_text_view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs for every event of a gesture, down, move and up alike, not only on release.
        performClick();
        return true;
    }

    /**
     * Adds nothing beyond the superclass; it pairs with the onTouchEvent override above.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setOnButtonClickedListener(OnClickListener listener) {
        buttonView.setOnClickListener(listener);
    }

    public void setup(boolean isForceLogout) {
        if (isForceLogout) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(R.string.force_logout_dialog_title);
            messageView.setText(R.string.force_logout_dialog_message);
        } else {
            titleView.setVisibility(GONE);
            messageView.setText(R.string.login_error_message);
        }
    }
}

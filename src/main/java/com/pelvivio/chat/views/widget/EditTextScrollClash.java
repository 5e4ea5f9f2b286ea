package com.pelvivio.chat.views.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * This class is used as an on-touch listener for an editable text.
 * <p>
 * It needs to be set to an EditText as following:
 * <code>
 * editText.setOnTouchListener(new EditTextScrollClash(editText))
 * </code>
 */
public class EditTextScrollClash implements View.OnTouchListener {
    private EditText editText;

    public EditTextScrollClash(EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == editText.getId()) {
            if (canVerticalScroll(editText)) {
                // While the field can still scroll, the parent must not take the drag; on
                // ACTION_UP the parent may intercept again.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false lets the EditText still handle the touch itself.
        return false;
    }

    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        // Text height minus the visible area inside the compound padding; for example 500 - (300 -
        // 20 - 20) = 240.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollRange - 1);
    }
}

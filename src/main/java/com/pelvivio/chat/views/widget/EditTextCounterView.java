/*
 * Displays a character counter. Whoever calls onTextChanged sets the shown text, and the
 * constructors only chain to the three-argument form.
 */
package com.pelvivio.chat.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


import androidx.annotation.Nullable;

/**
 * Text view showing a character count as "count/max".
 */
public class EditTextCounterView extends AppCompatTextView implements EditTextChangeListener {
    public EditTextCounterView(Context context) {
        this(context, null);
    }

    public EditTextCounterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextCounterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onTextChanged(int count, int maxChars) {
        // For count 12 and maxChars 140 the text becomes "12/140". Neither number is checked, so a
        // count above the maximum is shown as it is.
        setText(count + "/" + maxChars);
    }
}

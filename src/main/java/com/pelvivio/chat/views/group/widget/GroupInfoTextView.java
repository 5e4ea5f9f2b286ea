/*
 * A text view with no behaviour of its own. Each constructor chains down to the three-argument
 * one, and performClick only delegates to the superclass.
 */
package com.pelvivio.chat.views.group.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

public class GroupInfoTextView extends AppCompatTextView {
    public GroupInfoTextView(Context context) {
        this(context, null);
    }

    public GroupInfoTextView(Context context, @Nullable AttributeSet attrs) {
        // A defStyleAttr of 0 applies no default style attribute.
        this(context, attrs, 0);
    }

    public GroupInfoTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

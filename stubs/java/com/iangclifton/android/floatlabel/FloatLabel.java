/*
 * Stand-in for FloatLabel (com.iangclifton.android.floatlabel), written from the app's calls. It
 * replaces the served 1.0.2, which lacks setText(String) that the app calls.
 * A text field with a label: while the field is empty and unfocused the label shows as its hint;
 * once it has text or focus the label floats above it. getEditText() gives the field, setLabel the
 * label (text or string resource), setText the field's text. The layout may give android:hint (the
 * label), android:text and android:inputType.
 */
package com.iangclifton.android.floatlabel;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FloatLabel extends LinearLayout {

    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint, android.R.attr.inputType};

    private final TextView label;
    private final EditText editText;
    private CharSequence labelText;

    public FloatLabel(Context context) {
        this(context, null);
    }

    public FloatLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        editText = new EditText(context);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        CharSequence text = a.getText(0);
        labelText = a.getText(1);
        int inputType = a.getInt(2, -1);
        a.recycle();
        if (inputType != -1) {
            editText.setInputType(inputType);
        }
        if (text != null) {
            editText.setText(text);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                update();
            }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> update());
        update();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setLabel(CharSequence text) {
        labelText = text;
        update();
    }

    public void setLabel(int resId) {
        setLabel(getContext().getString(resId));
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    private void update() {
        boolean floating = !TextUtils.isEmpty(editText.getText()) || editText.hasFocus();
        label.setText(labelText);
        label.setVisibility(floating && !TextUtils.isEmpty(labelText) ? VISIBLE : INVISIBLE);
        editText.setHint(floating ? null : labelText);
    }
}

/*
 * Stand-in for the MaterialDesign library (com.gc.materialdesign), written from the app's calls:
 * a raised rectangular button that shows its text and reports clicks (setOnClickListener,
 * setVisibility).
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonRectangle extends Button {

    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    static final int DEFAULT_COLOR = 0xFF1E88E5;

    public ButtonRectangle(Context context) {
        this(context, null);
    }

    public ButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background given in the layout is kept; otherwise the button is a filled rectangle.
        if (attrs == null || attrs.getAttributeValue(ANDROID, "background") == null) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(DEFAULT_COLOR);
            shape.setCornerRadius(2 * getResources().getDisplayMetrics().density);
            setBackground(shape);
            setTextColor(Color.WHITE);
        }
        setElevation(2 * getResources().getDisplayMetrics().density);
    }
}

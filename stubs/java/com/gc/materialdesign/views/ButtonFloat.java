/*
 * Stand-in for the MaterialDesign library (com.gc.materialdesign), written from the app's calls:
 * a round floating action button that shows its icon (android:src) and reports clicks
 * (setOnClickListener, visibility).
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class ButtonFloat extends ImageButton {

    public ButtonFloat(Context context) {
        this(context, null);
    }

    public ButtonFloat(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue(ButtonRectangle.ANDROID, "background") == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(ButtonRectangle.DEFAULT_COLOR);
            setBackground(circle);
        }
        setElevation(6 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A circle: 56dp unless the layout gives an exact size.
        int size = Math.round(56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }
}

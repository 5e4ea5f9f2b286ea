/*
 * Stand-in for the MaterialDesign library (com.gc.materialdesign), written from the app's calls:
 * a flat button (text only, no fill) that shows its text and reports clicks.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonFlat extends Button {

    public ButtonFlat(Context context) {
        this(context, null);
    }

    public ButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue(ButtonRectangle.ANDROID, "background") == null) {
            setBackground(null);
        }
        if (attrs == null || attrs.getAttributeValue(ButtonRectangle.ANDROID, "textColor") == null) {
            setTextColor(ButtonRectangle.DEFAULT_COLOR);
        }
    }
}

/*
 * Stand-in for the MaterialDesign library (com.gc.materialdesign), written from the app's calls:
 * the app uses it as the scrolling root of a layout; the scrolling is the platform ScrollView's.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class ScrollView extends android.widget.ScrollView {

    public ScrollView(Context context) {
        super(context);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

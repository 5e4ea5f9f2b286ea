/*
 * Stand-in for ViewPagerIndicator (com.viewpagerindicator), written from the app's use: a view in
 * the walkthrough layout (its binding finds it; nothing else is called). It draws an underline
 * across its bottom edge.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class UnderlinePageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF33B5E5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = Math.max(1f, 3 * getResources().getDisplayMetrics().density);
        canvas.drawRect(getPaddingLeft(), getHeight() - getPaddingBottom() - height,
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), paint);
    }
}

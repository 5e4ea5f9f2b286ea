/*
 * Stand-in for the MaterialDesign library (com.gc.materialdesign), written from the app's calls:
 * the app puts this view in its layouts and shows or hides it while it loads. It draws an arc
 * that turns and grows and shrinks for as long as it is shown.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class ProgressBarCircularIndeterminate extends View {

    private static final int DEFAULT_COLOR = 0xFF1E88E5;
    private static final int TURN_MS = 1400;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ProgressBarCircularIndeterminate(Context context) {
        this(context, null);
    }

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(DEFAULT_COLOR);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int side = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (side <= 0) {
            return;
        }
        float stroke = Math.max(2f, side / 10f);
        paint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - side) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side) / 2f;
        oval.set(left + stroke / 2, top + stroke / 2, left + side - stroke / 2, top + side - stroke / 2);

        // The arc turns once per TURN_MS and its length swings between 20 and 280 degrees.
        long now = SystemClock.uptimeMillis();
        float phase = (now % TURN_MS) / (float) TURN_MS;
        float start = phase * 360f;
        float sweep = 20f + 260f * (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * ((now % (2 * TURN_MS)) / (2f * TURN_MS))));
        canvas.drawArc(oval, start, sweep, false, paint);

        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}

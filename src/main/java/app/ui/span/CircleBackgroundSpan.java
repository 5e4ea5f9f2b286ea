/*
 * Line background span that draws a filled dot just below each line it covers, centered between
 * the line's left and right edges.
 */
package app.ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public class CircleBackgroundSpan implements LineBackgroundSpan {

    public final static float defaultRadius = 3f;

    private final int color;
    private final float radius;

    public CircleBackgroundSpan(){
        this(0);
    }

    public CircleBackgroundSpan(int color){
        this.radius = defaultRadius;
        this.color = color;

    }
    public CircleBackgroundSpan(float radius){
        this.radius = radius;
        this.color = 0;
    }

    public CircleBackgroundSpan(float radius,int color){
        this.radius = radius;
        this.color = color;
    }

    @Override
    public void
    drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                   CharSequence charSequence, int start, int end, int lineNumber) {
        int originColor = paint.getColor();
        // A color of 0 keeps the paint's current color. The original color is restored afterward
        // so later drawing is unaffected.
        if (color != 0) paint.setColor(color);
        // The center sits one radius below bottom, so the dot's top touches the line's bottom. For
        // example, left 0, right 100, bottom 40 and radius 3 give a center of (50, 43).
        canvas.drawCircle(((left + right)/2), bottom + radius, radius, paint);
        paint.setColor(originColor);
    }
}

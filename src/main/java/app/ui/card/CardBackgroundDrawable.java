/*
 * Paints a bitmap through a clamped BitmapShader as a rectangle inset from the drawable's bounds,
 * with rounded top corners and square bottom corners. onBoundsChange recomputes the inset
 * rectangle and two bottom-quadrant rectangles; draw fills the rounded rectangle and then both
 * quadrants, covering the bottom rounding. Alpha and color filter go to the one shared paint.
 */
package app.ui.card;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.view.CardViewNative;

/**
 * Draws a bitmap with rounded top corners and square bottom corners, inset on all sides
 */
public class CardBackgroundDrawable extends Drawable {

    private final BitmapShader shader;
    private final RectF bounds = new RectF();
    private final Paint paint;
    private final float cornerRadius;
    private final int inset;

    private static final boolean DEBUG_ENABLED = false;

    private final RectF bottomRightRect = new RectF();
    private final RectF bottomLeftRect  = new RectF();

    public CardBackgroundDrawable(
            Bitmap backgroundBitmap,
            float cornerRadius,
            int inset) {

        this.cornerRadius = cornerRadius;
        // CLAMP repeats the bitmap's edge pixels where the drawn area exceeds the bitmap; no
        // scaling to the bounds is applied.
        shader = new BitmapShader(backgroundBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        this.inset = inset;
    }

    /**
     * All three shapes use the same paint, so the shader samples the same bitmap pixel at each
     * canvas point and the squared corners line up with the rounded fill.
     */
    @Override
    public void draw(Canvas canvas) {
        // This draws the bitmap background with the correct corner radii
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

        // The next two rects square off the bottom corners
        canvas.drawRect(bottomRightRect, paint);
        canvas.drawRect(bottomLeftRect, paint);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the rounded corners and the inset margin stay transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Coordinates use only width and height measured from 0,0, not bounds.left or bounds.top.
        // Example: 200x100 bounds with inset 10 give (10,10,190,90), bottom-right (95,45,190,90)
        // and bottom-left (10,45,95,90), using integer division.
        this.bounds.set(inset, inset, bounds.width() - inset, bounds.height() - inset);

        bottomRightRect.set(
                (bounds.width()-inset)/2,
                (bounds.height()-inset)/2,
                bounds.width()-inset,
                bounds.height()-inset
        );

        bottomLeftRect.set(
                inset,
                (bounds.height()-inset)/2,
                (bounds.width()-inset)/2,
                bounds.height()-inset
        );
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    public static boolean isNativeCard(
            Card card,
            View view,
            Bitmap backgroundBitmap) {

        if (card != null && card.getCardView() != null) {
            boolean isNative = card.getCardView() instanceof CardViewNative;
        }

        return false;
    }
}

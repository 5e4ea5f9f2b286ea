package jumpforward.foundation.resources.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Colours, sizes, the soft keyboard and the round markers that list rows show at their end (the
 * count of picked values of a filter, a plus for "pick", an outlined plus for "add").
 */
public class UiUtils {

    /** Marker diameter in dp. */
    private static final float MARKER_SIZE_DP = 24f;

    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getPxFromDp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** The screen height in dp, e.g. 1920 px at density 3 gives 640. */
    public static float getScreenHeightInDPs(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels / metrics.density;
    }

    /** The status bar height in px, 0 when the platform names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void hideKeyboardFrom(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard from the view that has the focus, or from the window's root view. */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideKeyboardFrom(activity, view);
    }

    public static void showKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** A filled round marker with the given text, e.g. the number of picked values. */
    public static Drawable numberMarker(Context context, String text) {
        return new MarkerDrawable(getPxFromDp(context, MARKER_SIZE_DP), accentColor(context), text, true);
    }

    /** The filled marker with a plus: nothing picked yet. */
    public static Drawable plusMarker(Context context) {
        return numberMarker(context, "+");
    }

    /** An outlined marker with a plus: add an item. */
    public static Drawable addItemMarker(Context context) {
        return new MarkerDrawable(getPxFromDp(context, MARKER_SIZE_DP), accentColor(context), "+", false);
    }

    private static int accentColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            return a.getColor(0, Color.DKGRAY);
        } finally {
            a.recycle();
        }
    }

    /** A circle of the given colour (filled, or its outline) with the text centred in it. */
    private static class MarkerDrawable extends Drawable {
        private final int size;
        private final String text;
        private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);

        MarkerDrawable(int size, int color, String text, boolean filled) {
            this.size = size;
            this.text = text == null ? "" : text;
            circle.setColor(color);
            circle.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
            circle.setStrokeWidth(Math.max(1f, size / 12f));
            label.setColor(filled ? Color.WHITE : color);
            label.setTextAlign(Paint.Align.CENTER);
            label.setTextSize(size * 0.6f);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            float r = Math.min(b.width(), b.height()) / 2f - circle.getStrokeWidth();
            canvas.drawCircle(cx, cy, r, circle);
            canvas.drawText(text, cx, cy - (label.descent() + label.ascent()) / 2f, label);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            circle.setAlpha(alpha);
            label.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            circle.setColorFilter(colorFilter);
            label.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

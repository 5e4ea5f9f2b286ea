package app.dialog;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels on the context's screen.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int intDpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }
}

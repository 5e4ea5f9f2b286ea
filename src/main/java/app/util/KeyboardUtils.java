package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.ColorRes;

import jumpforward.foundation.resources.utils.UiUtils;

/**
 * Generation B's names for the UI helpers that {@link UiUtils} holds: colours, sizes, the soft
 * keyboard and the markers of list rows.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static int getColor(Context context, @ColorRes int colorRes) {
        return UiUtils.getColor(context, colorRes);
    }

    public static int dpToPx(Context context, float dp) {
        return UiUtils.getPxFromDp(context, dp);
    }

    public static int statusBarHeight(Context context) {
        return UiUtils.getStatusBarHeight(context);
    }

    /** The screen height in dp. */
    public static int screenHeight(Context context) {
        return (int) UiUtils.getScreenHeightInDPs(context);
    }

    public static void hideKeyboard(Activity activity, View view) {
        UiUtils.hideKeyboardFrom(activity, view);
    }

    public static void hideKeyboard(Activity activity) {
        UiUtils.hideKeyboard(activity);
    }

    public static void hideSoftInput(Activity activity) {
        UiUtils.hideKeyboard(activity);
    }

    public static void showKeyboard(Activity activity, View view) {
        UiUtils.showKeyboard(activity, view);
    }

    /** Shows the keyboard for the view, from the activity that the view's context is. */
    public static void showKeyboard(View view) {
        if (view.getContext() instanceof Activity) {
            UiUtils.showKeyboard((Activity) view.getContext(), view);
        }
    }

    /** Limits the text of the field to maxLength characters. */
    public static void setMaxLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public static Drawable countMarker(Context context, String count) {
        return UiUtils.numberMarker(context, count);
    }

    public static Drawable createIcon(Context context, String count) {
        return UiUtils.numberMarker(context, count);
    }

    public static Drawable loadPlaceholderIcon(Context context, String text) {
        return UiUtils.numberMarker(context, text);
    }

    /** The count of picked values as a row shows it as its value. */
    public static String formatCount(Context context, String count) {
        return count;
    }

    public static Drawable plusMarker(Context context) {
        return UiUtils.plusMarker(context);
    }

    public static Drawable getDefaultIcon(Context context) {
        return UiUtils.plusMarker(context);
    }

    public static Drawable loadPlaceholder(Context context) {
        return UiUtils.plusMarker(context);
    }

    public static Drawable loadAddIcon(Context context) {
        return UiUtils.addItemMarker(context);
    }
}

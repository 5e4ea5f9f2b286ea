/*
 * Base for classes that read style values for a view: theme colors come from styled attributes of
 * the context, fixed colors and drawables go through ColorResolver, and dimensions through the
 * cached Resources. The AttributeSet is only stored here for subclasses to read.
 */
package chatkit;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.stfalcon.chatkit.R;

import l1.ColorResolver;

import w.AttrRes;
import w.ColorRes;
import w.DimenRes;
import w.DrawableRes;

public abstract class StyleAttributes {

    protected Context context;
    protected Resources resources;
    protected AttributeSet attributes;

    protected StyleAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        this.resources = context.getResources();
        this.attributes = attrs;
    }

    protected final int getThemeColor(@AttrRes int attrResId) {
        TypedValue value = new TypedValue();
        // Resolves the single requested attribute through the context's obtainStyledAttributes.
        TypedArray a = context.obtainStyledAttributes(value.data, new int[]{attrResId});
        // An attribute that is not set yields 0, a fully transparent color.
        int color = a.getColor(0, 0);
        // The TypedArray must be recycled after reading; it is not used again.
        a.recycle();
        return color;
    }

    protected final int getPrimaryDarkColor() {
        return getThemeColor(R.attr.colorPrimaryDark);
    }

    protected final int getPrimaryColor() {
        return getThemeColor(R.attr.colorPrimary);
    }

    protected final int getAccentColor() {
        return getThemeColor(R.attr.colorAccent);
    }

    protected final int getTextColor() {
        return getThemeColor(android.R.attr.textColorPrimary);
    }

    protected final int getHintColor() {
        return getThemeColor(android.R.attr.textColorHint);
    }

    protected final int getColor(@ColorRes int colorResId) {
        return ColorResolver.getColor(context, colorResId);
    }

    protected final Drawable getDrawable(@DrawableRes int drawableRes) {
        return ColorResolver.getDrawable(context, drawableRes);
    }

    /**
     * Same lookup as getDrawable.
     */
    protected final Drawable getIconDrawable(@DrawableRes int resId) {
        return ColorResolver.getDrawable(context, resId);
    }

    /**
     * Converts the dimension to whole pixels for the current display.
     */
    protected final int getDimensionSize(@DimenRes int dimensionID) {
        return resources.getDimensionPixelSize(dimensionID);
    }
}

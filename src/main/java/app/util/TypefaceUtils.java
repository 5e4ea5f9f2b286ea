/*
 * Replaces one of Typeface's static fields, named by the caller, with a font loaded from the app's
 * assets through reflection.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

public class TypefaceUtils {
    public static void overrideTypefaceField(Context context, String staticTypefaceFieldName, String fontAssetName) {
        try {
            final Typeface regular = Typeface.createFromAsset(context.getAssets(),
                    fontAssetName);
            final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            // setAccessible lets the write reach a non-public field, and set(null, ...) targets
            // the static field. Any failure, such as a missing asset or an unknown field name, is
            // only logged.
            staticField.setAccessible(true);

            staticField.set(null, regular);
        } catch (Exception e) {
            Log.e("TypefaceUtil", "Can not set custom font " + fontAssetName + " instead of " + staticTypefaceFieldName);
        }
    }
}

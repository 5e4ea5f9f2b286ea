/*
 * Hands out one process-wide PackageHelper, created lazily under a lock on the first request and
 * returned unchanged afterwards.
 */
package rc;

import android.content.Context;

import w.ChoiceSheetFragment;
import w.NonNull;
import w.Nullable2;

import yb.Keep;

@Keep
public class PackageHelperProvider {
    private static final PackageHelperProvider INSTANCE = new PackageHelperProvider();
    @Nullable2
    private PackageHelper helper = null;

    @NonNull
    @Keep
    public static PackageHelper getInstance(@NonNull Context context) {
        return INSTANCE.getHelper(context);
    }

    @ChoiceSheetFragment
    @NonNull
    public final synchronized PackageHelper getHelper(@NonNull Context context) {
        // Only the first call's context is used and later ones are ignored; the passed context is
        // kept only when it has no application context.
        if (helper == null) {
            if (context.getApplicationContext() != null) {
                context = context.getApplicationContext();
            }

            helper = new PackageHelper(context);
        }

        return helper;
    }
}

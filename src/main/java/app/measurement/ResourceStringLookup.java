/*
 * Looks up string resources by name within one package. The constructor keeps the context's
 * Resources and chooses the package: the given string when it is non-empty, otherwise one resolved
 * from the context. getString turns a name into an identifier and then into text, returning null
 * if either step fails.
 */
package app.measurement;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.gms.common.R;

import bottomCardData.Nullable2;

import ec.o_2;

public final class ResourceStringLookup {
    private final Resources resources;
    private final String packageName;

    public ResourceStringLookup(Context context, @Nullable2 String str) {
        o_2.r(context);
        Resources resources2 = context.getResources();
        this.resources = resources2;
        // TextUtils.isEmpty treats "" like null, so an empty string also falls back to
        // resolvePackageName.
        if (!TextUtils.isEmpty(str)) {
            this.packageName = str;
        } else {
            this.packageName = resolvePackageName(context);
        }
    }

    public static String resolvePackageName(Context context) {
        try {
            // Uses the package that owns a library string resource, which can differ from the
            // app's package; if that resource is missing, the app's own package name is used
            // instead.
            return context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException unused) {
            return context.getPackageName();
        }
    }

    @Nullable2
    public final String getString(String str) {
        Resources resources2 = this.resources;
        int identifier = resources2.getIdentifier(str, "string", this.packageName);
        // getIdentifier returns 0 when no resource of that name and type exists in the package, so
        // the lookup ends here without throwing.
        if (identifier == 0) {
            return null;
        }
        try {
            return resources2.getString(identifier);
        } catch (Resources.NotFoundException unused) {
            // The identifier can exist yet fail to resolve, for example under some configurations;
            // that case also gives null rather than an exception.
            return null;
        }
    }
}

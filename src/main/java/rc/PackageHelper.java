/*
 * Wraps a Context to answer permission, package metadata and caller-identity questions through the
 * package manager and the app-ops service. Each lookup method forwards straight to the package
 * manager, so a NameNotFoundException for an unknown package reaches the caller unchanged. The two
 * caller checks branch on platform level. isCallerInstantApp defers to InstantAppCheck when the
 * binder caller is this process. isCallerPackage verifies through app-ops where available and
 * otherwise scans the uid's package list.
 */
package rc;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import j2.Pair;

import pc.PhoneLogDataSource;

import w.NonNull;

import yb.Keep;

@Keep
public class PackageHelper {
    @NonNull
    protected final Context context;

    public PackageHelper(@NonNull Context context) {
        this.context = context;
    }

    @Keep
    public int checkSelfPermission(@NonNull String permission) {
        // During a binder call this checks the caller's grant, otherwise this process's; the
        // result is a PERMISSION_GRANTED or PERMISSION_DENIED value.
        return this.context.checkCallingOrSelfPermission(permission);
    }

    @ResultIgnorabilityUnspecified
    @Keep
    public int checkPackagePermission(@NonNull String permission, @NonNull String packageName) {
        return this.context.getPackageManager().checkPermission(permission, packageName);
    }

    @ResultIgnorabilityUnspecified
    @NonNull
    @Keep
    public ApplicationInfo getApplicationInfo2(@NonNull String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    @NonNull
    @Keep
    public CharSequence getApplicationLabel2(@NonNull String packageName) throws PackageManager.NameNotFoundException {
        // Fetches application info with no flags and turns it into the display label, so an
        // unknown package throws before any label is read.
        return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    @ResultIgnorabilityUnspecified
    @NonNull
    @Keep
    public Pair<CharSequence, Drawable> getApplicationLabelAndIcon(@NonNull String packageName) throws PackageManager.NameNotFoundException {
        // Fetched once and reused for both the label and the icon, so the two describe the same
        // ApplicationInfo.
        ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(packageName, 0);
        return Pair.a(this.context.getPackageManager().getApplicationLabel(applicationInfo), this.context.getPackageManager().getApplicationIcon(applicationInfo));
    }

    @ResultIgnorabilityUnspecified
    @NonNull
    @Keep
    public PackageInfo getPackageInfo2(@NonNull String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    @Keep
    public boolean isCallerInstantApp() {
        // The calling uid equals this process's uid for a local call or when no binder call is in
        // progress, so the cached self check answers.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppCheck.isInstantApp2(this.context);
        } else if (PhoneLogDataSource.isAtLeastO()) {
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // getNameForUid can return null for an unknown uid, and that case counts as not an
            // instant app.
            return nameForUid != null ? this.context.getPackageManager().isInstantApp(nameForUid) : false;
        } else {
            // When isAtLeastO is false, a remote caller is always reported as not an instant app.
            return false;
        }
    }

    @TargetApi(19)
    public final boolean isCallerPackage(int callerUid, @NonNull String callingPackage) {
        boolean result = false;
        String[] packages;
        int index;
        if (PhoneLogDataSource.isAtLeastKitKat()) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager)this.context.getSystemService("appops");
                if (appOpsManager == null) {
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }

                // checkPackage throws SecurityException when the package does not belong to the
                // uid, so reaching the next line means it matched.
                appOpsManager.checkPackage(callerUid, callingPackage);
                result = true;
            } catch (SecurityException e) {
                result = false;
            }
        } else {
            packages = this.context.getPackageManager().getPackagesForUid(callerUid);
            // When isAtLeastKitKat is false, the package matches only if it appears in the uid's
            // package list; a null name or null list yields false.
            if (callingPackage != null && packages != null) {
                for(index = 0; index < packages.length; ++index) {
                    if (callingPackage.equals(packages[index])) {
                        return true;
                    }
                }
            }

            result = false;
        }

        return result;
    }
}

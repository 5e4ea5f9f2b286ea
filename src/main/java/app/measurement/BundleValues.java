/*
 * Typed helpers for Bundle entries: getTypedValue reads a key and checks its class, and
 * putTypedValue stores a value under the fixed key "value", choosing the put method by the value's
 * runtime type.
 */
package app.measurement;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class BundleValues {
    public static <T> T getTypedValue(@NonNull Bundle bundle, String str, Class<T> cls, T t) {
        T t2 = (T) bundle.get(str);
        // A missing key or a null stored value both give back the default t.
        if (t2 == null) {
            return t;
        }
        // A subclass passes the check: asking for Number when an Integer is stored returns that
        // Integer.
        if (cls.isAssignableFrom(t2.getClass())) {
            return cls.cast(t2);
        }
        Object[] objArr = new Object[3];
        objArr[0] = str;
        objArr[1] = cls.getCanonicalName();
        objArr[2] = t2.getClass().getCanonicalName();
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", objArr));
    }

    public static void putTypedValue(@NonNull Bundle bundle, @NonNull Object obj) {
        if (obj instanceof Double) {
            bundle.putDouble("value", ((Double) obj).doubleValue());
        } else if (obj instanceof Long) {
            bundle.putLong("value", ((Long) obj).longValue());
        } else {
            bundle.putString("value", obj.toString());
        }
    }
}

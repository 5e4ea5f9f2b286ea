package rd;

import com.google.android.gms.nearby.messages.internal.zze;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import w.NonNull;

/**
 * A comparable distance measurement.
 */
public interface Distance extends Comparable<Distance> {
    /**
     * Indicates that a distance is not available.
     */
    @NonNull
    Distance UNKNOWN = new zze(1, Double.NaN);

    /**
     * For UNKNOWN this is NaN, which equals nothing, so compare distances with compareTo rather
     * than ==.
     */
    double getDistance();

    int getAccuracy();

    int compareTo(@NonNull Distance other);

    @Retention(RetentionPolicy.SOURCE)
    @interface DistanceUnit {
        /**
         * The only unit defined; distances are in meters.
         */
        int UNIT_METERS = 1;
    }
}

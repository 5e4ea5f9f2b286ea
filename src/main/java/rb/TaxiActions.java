/*
 * Holds one constant: the intent action name for reserving a taxi.
 */
package rb;

import androidx.annotation.NonNull;

public class TaxiActions {
    private TaxiActions() {}

    @NonNull
    public static final String RESERVE_TAXI_RESERVATION =
            "com.google.android.gms.actions.RESERVE_TAXI_RESERVATION";

}

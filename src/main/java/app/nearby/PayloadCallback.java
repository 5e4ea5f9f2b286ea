/*
 * Receives incoming payloads and transfer progress per endpoint id. Subclasses must implement both
 * methods and get a public no-argument constructor.
 */
package app.nearby;

import com.google.android.gms.nearby.connection.PayloadTransferUpdate;

import app.annotations.NonNull;

public abstract class PayloadCallback {

    public PayloadCallback() {
    }

    public abstract void onPayloadReceived(@NonNull String endpointId, @NonNull PayloadData payload);

    public abstract void onPayloadTransferUpdate(@NonNull String endpointId, @NonNull PayloadTransferUpdate update);

}

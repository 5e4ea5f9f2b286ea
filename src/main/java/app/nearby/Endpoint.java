/*
 * Holds an immutable description of a discovered peer: its id, its name, an info byte array and an
 * optional Bluetooth device. The package-private constructor sets all four fields and ignores its
 * fifth argument, while the deprecated public one derives info from the name and leaves the device
 * null.
 */
package app.nearby;

import android.bluetooth.BluetoothDevice;

import app.annotations.NonNull;
import app.annotations.Nullable2;

public final class Endpoint {
    @Nullable2
    private final BluetoothDevice device;
    private final String endpointName;
    private final String endpointId;
    private final byte[] info;

    Endpoint(String endpointId, String endpointName, BluetoothDevice device, byte[] info, BaseFragment token) {
        this.endpointId = endpointId;
        this.endpointName = endpointName;
        this.device = device;
        this.info = info;
    }

    @Deprecated
    public Endpoint(@NonNull String endpointId, @NonNull String endpointName) {
        this.endpointId = endpointId;
        this.endpointName = endpointName;
        // String.getBytes() uses the platform default charset, so the same name can give different
        // bytes on devices with different defaults.
        this.info = endpointName.getBytes();
        this.device = null;
    }

    @NonNull
    public byte[] getInfo() {
        // Returns the stored array itself, so a caller that changes it also changes what this
        // endpoint reports later.
        return this.info;
    }

    @NonNull
    public String getName() {
        return this.endpointName;
    }

    @NonNull
    public String getId() {
        return this.endpointId;
    }
}

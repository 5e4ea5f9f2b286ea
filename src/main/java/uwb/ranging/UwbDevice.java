/*
 * Wraps a UwbAddress to identify a remote UWB device. The two factory methods build the address
 * from either a string or raw bytes through the private constructor. Equality, hashing and
 * toString all delegate to that address.
 */
package uwb.ranging;

import android.annotation.SuppressLint;

import java.util.Objects;

import bottomCardData.NonNull;
import bottomCardData.Nullable2;

public class UwbDevice {
    private final UwbAddress address;

    private UwbDevice(UwbAddress address) {
        this.address = address;
    }

    @NonNull
    public static UwbDevice fromString(@NonNull String address) {
        // The string goes through the String constructor of UwbAddress, so its accepted format is
        // the one COLON_JOINER parses.
        return new UwbDevice(new UwbAddress(address));
    }

    @NonNull
    public static UwbDevice fromBytes(@NonNull byte[] address) {
        // The byte array is wrapped without copying, so the caller's later changes reach this
        // device's address.
        return new UwbDevice(new UwbAddress(address));
    }

    @NonNull
    public UwbAddress getAddress() {
        return this.address;
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean equals(@Nullable2 Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UwbDevice)) {
            return false;
        }
        // Objects.equals allows a null address and otherwise uses UwbAddress.equals, which
        // compares byte contents.
        return Objects.equals(this.address, ((UwbDevice) obj).address);
    }

    @Override
    @SuppressLint({"NewApi"})
    public int hashCode() {
        return Objects.hashCode(this.address);
    }

    @Override // java.lang.Object
    @NonNull
    public String toString() {
        // %s calls the address's toString, or prints null when there is no address.
        return String.format("UwbDevice {%s}", this.address);
    }
}

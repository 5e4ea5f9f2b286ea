/*
 * Value type that wraps a UWB address as a byte array and compares and hashes by the array's
 * contents. The String constructor and toString both go through the one COLON_JOINER instance set
 * up in the static block, so parsing and printing share the same configuration.
 */
package uwb.ranging;

import com.google.android.gms.internal.nearby.z5_2;

import java.util.Arrays;

import bottomCardData.NonNull;
import bottomCardData.Nullable2;

public class UwbAddress {
    private static final z5_2 COLON_JOINER;
    private final byte[] bytes;

    static {
        z5_2 hexCodec;
        hexCodec = z5_2.g().e(":", 2);
        COLON_JOINER = hexCodec;
    }

    /**
     * The array is kept by reference, so later changes by the caller show through getBytes, equals
     * and hashCode.
     */
    public UwbAddress(@NonNull byte[] bytes) {
        this.bytes = bytes;
    }

    public UwbAddress(@NonNull String hexString) {
        this.bytes = COLON_JOINER.i(hexString);
    }

    @NonNull
    public byte[] getBytes() {
        return this.bytes;
    }

    @Override
    public boolean equals(@Nullable2 Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UwbAddress)) {
            return false;
        }
        // Arrays.equals compares contents, so two addresses built from separate arrays with the
        // same bytes are equal and, through Arrays.hashCode, hash the same.
        return Arrays.equals(this.bytes, ((UwbAddress) obj).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override // java.lang.Object
    @NonNull
    public String toString() {
        z5_2 hexCodec = COLON_JOINER;
        byte[] bArr = this.bytes;
        return hexCodec.h(bArr, 0, bArr.length);
    }
}

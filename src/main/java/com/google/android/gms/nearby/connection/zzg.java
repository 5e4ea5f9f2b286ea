/*
 * Holds five optional byte arrays for a Bluetooth Low Energy connection and writes them to a
 * Parcel under ids 1 to 5, matching the ids on the constructor parameters. The constructor keeps
 * the caller's arrays as given, while writeToParcel clones each non-null array before writing it.
 * equals and hashCode compare and combine array contents. toString shows the first array as a
 * readable address only when it is exactly six bytes long, and shows every other field as a
 * content hash or null.
 */
package com.google.android.gms.nearby.connection;

import android.os.Parcel;
import android.os.Parcelable;

import app.nearby.connection.AsciiCharacters;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import common.HashUtil;
import common.Keep;

import java.util.Arrays;

import parcel.ParcelWriter;
import annotation.Nullable2;

/** Keeps track of information about a BLE connection, through its MAC address and GATT
 * information. */
@SafeParcelable.a_2(creator = "BleConnectivityInfoCreator")
@Keep
public final class zzg extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzg> CREATOR = new com.google.android.gms.nearby.connection.e_2();

    @SafeParcelable.c_2(getter = "getBleMacAddress", id = 1)
    @Nullable2
    private final byte[] c;

    @SafeParcelable.c_2(getter = "getBleGattCharacteristic", id = 2)
    @Nullable2
    private final byte[] e;

    @SafeParcelable.c_2(getter = "getActions", id = 3)
    @Nullable2
    private final byte[] n;

    @SafeParcelable.c_2(getter = "getPsm", id = 4)
    @Nullable2
    private final byte[] s;

    @SafeParcelable.c_2(getter = "getDeviceToken", id = 5)
    @Nullable2
    private final byte[] v;

    @SafeParcelable.b_2
    zzg(@SafeParcelable.e_2(id = 1) @Nullable2 byte[] bleMacAddress, @SafeParcelable.e_2(id = 2) @Nullable2 byte[] bleGattCharacteristic, @SafeParcelable.e_2(id = 3) @Nullable2 byte[] actions, @SafeParcelable.e_2(id = 4) @Nullable2 byte[] psm, @SafeParcelable.e_2(id = 5) @Nullable2 byte[] deviceToken) {
        this.c = bleMacAddress;
        this.e = bleGattCharacteristic;
        this.n = actions;
        this.s = psm;
        this.v = deviceToken;
    }

    @Override
    public final boolean equals(@Nullable2 Object obj) {
        if (!(obj instanceof zzg)) {
            return false;
        } else {
            zzg other = (zzg)obj;
            return Arrays.equals(this.c, other.c) && Arrays.equals(this.e, other.e) && Arrays.equals(this.n, other.n) && Arrays.equals(this.s, other.s) && Arrays.equals(this.v, other.v);
        }
    }

    @Override
    public final int hashCode() {
        return HashUtil.hash(Arrays.hashCode(this.c), Arrays.hashCode(this.e), Arrays.hashCode(this.n), Arrays.hashCode(this.s), Arrays.hashCode(this.v));
    }

    @Override
    public final String toString() {
        String macAddress;
        // Any other length, including a null or empty array, falls to the else branch and the
        // address prints as null.
        if (this.c != null && this.c.length == 6) {
            // Formats the mac address into hexadecimal format like "DE:AD:BE:EF:AD:01".
            StringBuilder formattedAddress = new StringBuilder(18);
            for (byte b : this.c) {
                // A colon goes before every byte except the first, giving five separators for six
                // bytes, as in de:ad:be:ef:ad:01.
                if (formattedAddress.length() > 0) {
                    formattedAddress.append(':');
                }
                // For a Byte argument %02x adds 256 to negative values, so each byte gives exactly
                // two hex digits; for example the byte -34 becomes de.
                formattedAddress.append(String.format("%02x", Byte.valueOf(b)));
            }
            macAddress = formattedAddress.toString();
            // Uppercases the ASCII lowercase letters, copying the string only once one is found.
            for (int i = 0; i < macAddress.length(); i++) {
                // The inner loop resumes from the index of the first lowercase letter found, and
                // the break then ends the outer scan, so no character is examined twice.
                if (AsciiCharacters.isLowerCase(macAddress.charAt(i))) {
                    char[] chars = macAddress.toCharArray();
                    for (; i < chars.length; i++) {
                        char ch = chars[i];
                        if (AsciiCharacters.isLowerCase(ch)) {
                            // Flipping bit 0x20 turns an ASCII lowercase letter into its uppercase
                            // form, so de:ad becomes DE:AD.
                            chars[i] = (char) (ch ^ 0x20);
                        }
                    }
                    macAddress = String.valueOf(chars);
                    break;
                }
            }
        } else {
            macAddress = null;
        }
        // Unlike in the equality and hash methods, these fields print null when absent rather than
        // the 0 that Arrays.hashCode would give.
        Integer gattHash = this.e == null ? null : Arrays.hashCode(this.e);
        Integer actionHash = this.n == null ? null : Arrays.hashCode(this.n);
        Integer psmHash = this.s == null ? null : Arrays.hashCode(this.s);
        Integer deviceTokenHash = this.v == null ? null : Arrays.hashCode(this.v);
        return String.format("BleConnectivityInfo:<bleMacAddress hash: %s, " +
                "bleGattCharacteristic hash: %s, " +
                "actions hash: %s, " +
                "psm hash: %s, " +
                "deviceToken hash : %s>", macAddress,
                gattHash,
                actionHash,
                psmHash,
                deviceTokenHash);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishObjectHeader needs the value returned here, so every field write must sit between
        // these two calls.
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeByteArray(parcel, 1, this.c == null ? null : (byte[])this.c.clone(), false);
        ParcelWriter.writeByteArray(parcel, 2, this.e == null ? null : (byte[])this.e.clone(), false);
        ParcelWriter.writeByteArray(parcel, 3, this.n == null ? null : (byte[])this.n.clone(), false);
        ParcelWriter.writeByteArray(parcel, 4, this.s == null ? null : (byte[])this.s.clone(), false);
        ParcelWriter.writeByteArray(parcel, 5, this.v == null ? null : (byte[])this.v.clone(), false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}

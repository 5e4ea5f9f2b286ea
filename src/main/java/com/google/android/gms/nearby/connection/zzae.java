/*
 * Holds four optional byte arrays for a wireless LAN connection and carries them across a Parcel.
 * The constructor stores the given arrays without copying, so the caller and the object share
 * them. writeToParcel writes a clone of each non-null array under ids 1 to 4, the same ids as the
 * constructor parameters. equals, hashCode and toString all work on array contents, and toString
 * prints only content hashes, never the bytes.
 */
package com.google.android.gms.nearby.connection;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import common.HashUtil;
import common.Keep;

import java.util.Arrays;

import parcel.ParcelWriter;
import annotation.Nullable2;

/**
 * Keeps track of information about a direct WLAN connection, through its ip address and port.
 */
@SafeParcelable.a_2(creator = "WifiLanConnectivityInfoCreator")
@Keep
public final class zzae extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzae> CREATOR = new com.google.android.gms.nearby.connection.c_2();

    @SafeParcelable.c_2(getter = "getPort", id = 1)
    @Nullable2
    private final byte[] c;

    @SafeParcelable.c_2(getter = "getIpAddress", id = 2)
    @Nullable2
    private final byte[] e;

    @SafeParcelable.c_2(getter = "getBssid", id = 3)
    @Nullable2
    private final byte[] n;

    @SafeParcelable.c_2(getter = "getActions", id = 4)
    @Nullable2
    private final byte[] s;

    @SafeParcelable.b_2
    zzae(
            @SafeParcelable.e_2(id = 1) @Nullable2 byte[] port,
            @SafeParcelable.e_2(id = 2) @Nullable2 byte[] ipAddress,
            @SafeParcelable.e_2(id = 3) @Nullable2 byte[] bssid,
            @SafeParcelable.e_2(id = 4) @Nullable2 byte[] actions) {
        this.c = port;
        this.e = ipAddress;
        this.n = bssid;
        this.s = actions;
    }

    @Override
    public final boolean equals(@Nullable2 Object obj) {
        if (!(obj instanceof zzae)) {
            return false;
        } else {
            zzae other = (zzae)obj;
            // Arrays.equals treats two null fields as equal and a null against a non-null array as
            // different, so the comparison follows content, not identity.
            return Arrays.equals(this.c, other.c) && Arrays.equals(this.e, other.e) && Arrays.equals(this.n, other.n) && Arrays.equals(this.s, other.s);
        }
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode gives 0 for a null array, so a missing field and a field whose contents
        // hash to 0 feed the same value into the combined hash.
        return HashUtil.hash(Arrays.hashCode(this.c),
                Arrays.hashCode(this.e),
                Arrays.hashCode(this.n),
                Arrays.hashCode(this.s));
    }

    @Override
    public final String toString() {
        // Null fields show as hash 0 here, because Arrays.hashCode is used without a null check.
        return String.format("WifiLanConnectivityInfo:<wifiLanPort hash: %s>, <wifiLanIp hash: %s>, <BSSID hash: %s>, <actions hash: %s>",
                Arrays.hashCode(this.c),
                Arrays.hashCode(this.e),
                Arrays.hashCode(this.n),
                Arrays.hashCode(this.s));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header value from beginObjectHeader must be passed back to finishObjectHeader after
        // all fields are written.
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeByteArray(parcel, 1, this.c == null ? null : (byte[]) this.c.clone(), false);
        ParcelWriter.writeByteArray(parcel, 2, this.e == null ? null : (byte[])this.e.clone(), false);
        ParcelWriter.writeByteArray(parcel, 3, this.n == null ? null : (byte[])this.n.clone(), false);
        ParcelWriter.writeByteArray(parcel, 4, this.s == null ? null : (byte[])this.s.clone(), false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}

/*
 * Holds three optional byte arrays for a classic Bluetooth connection and writes them to a Parcel
 * under ids 1 to 3, the same ids as the constructor parameters. The constructor keeps the given
 * arrays without copying, and writeToParcel clones each non-null one before writing. equals,
 * hashCode and toString all go by array contents, and toString never prints raw bytes.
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

/** Keeps track of information about a Bluetooth connection, through its MAC address. */
@SafeParcelable.a_2(creator = "BluetoothConnectivityInfoCreator")
@Keep
public final class zzi extends AbstractSafeParcelable {
  public static final Parcelable.Creator<zzi> CREATOR = new com.google.android.gms.nearby.connection.f_2();

  @SafeParcelable.c_2(getter = "getBluetoothMacAddress", id = 1)
  @Nullable2
  private final byte[] c;

  @SafeParcelable.c_2(getter = "getBluetoothUuid", id = 2)
  @Nullable2
  private final byte[] e;

  @SafeParcelable.c_2(getter = "getActions", id = 3)
  @Nullable2
  private final byte[] n;

  @SafeParcelable.b_2
  zzi(@SafeParcelable.e_2(id = 1) @Nullable2 byte[] bluetoothMacAddress, @SafeParcelable.e_2(id = 2) @Nullable2 byte[] bluetoothUuid, @SafeParcelable.e_2(id = 3) @Nullable2 byte[] actions) {
    this.c = bluetoothMacAddress;
    this.e = bluetoothUuid;
    this.n = actions;
  }

  @Override
  public final boolean equals(@Nullable2 Object obj) {
    if (!(obj instanceof zzi)) {
      return false;
    } else {
      zzi other = (zzi)obj;
      // Two null arrays compare equal under Arrays.equals, so two objects with the same missing
      // fields are equal.
      return Arrays.equals(this.c, other.c)
              && Arrays.equals(this.e, other.e)
              && Arrays.equals(this.n, other.n);
    }
  }

  @Override
  public final int hashCode() {
    return HashUtil.hash(Arrays.hashCode(this.c),
            Arrays.hashCode(this.e),
            Arrays.hashCode(this.n));
  }

  @Override
  public final String toString() {
    // A null field prints as null, while an empty array prints its content hash of 1, so absent
    // and empty fields stay distinguishable in the output.
    Integer macHash = this.c == null ? null : Arrays.hashCode(this.c);
    Integer uuidHash = this.e == null ? null : Arrays.hashCode(this.e);
    Integer actionHash = this.n == null ? null : Arrays.hashCode(this.n);
    return String.format("BluetoothConnectivityInfo:<bluetoothMacAddress hash: %s, " +
            "bluetoothUuid hash: %s, " +
            "actions hash: %s>", macHash, uuidHash, actionHash);
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // finishObjectHeader needs the value returned here, so all field writes must sit between these
    // two calls.
    int header = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter.writeByteArray(parcel, 1, this.c == null ? null : (byte[]) this.c.clone(), false);
    ParcelWriter.writeByteArray(parcel, 2, this.e == null ? null : (byte[]) this.e.clone(), false);
    ParcelWriter.writeByteArray(parcel, 3, this.n == null ? null : (byte[]) this.n.clone(), false);
    ParcelWriter.finishObjectHeader(parcel, header);
  }
}

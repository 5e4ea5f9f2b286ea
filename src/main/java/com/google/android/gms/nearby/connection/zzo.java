/*
 * Describes a remote endpoint by a string id, three optional byte arrays and an integer instance
 * type, and writes them to a Parcel under ids 1 to 5 matching the constructor parameters. equals
 * and hashCode use the id, the contents of each array and the integer together, so two objects
 * with equal contents are equal. Unlike the other two arrays, the one under id 4 has no getter, is
 * visible within the package, and is written to the Parcel as is rather than cloned.
 */
package com.google.android.gms.nearby.connection;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import common.HashUtil;
import common.Keep;

import java.util.Arrays;

import nearby.InstanceTypeNames;

import parcel.ParcelWriter;
import annotation.Nullable2;

/** Keeps track of a remote device, through its connectivity information and connection details. */
@SafeParcelable.a_2(creator = "ConnectionsDeviceCreator")
@Keep
public final class zzo extends AbstractSafeParcelable {
  public static final Parcelable.Creator<zzo> CREATOR = new com.google.android.gms.nearby.connection.h_2();

  @SafeParcelable.c_2(getter = "getEndpointId", id = 1)
  private final String c;

  @SafeParcelable.c_2(getter = "getEndpointInfo", id = 2)
  @Nullable2
  private final byte[] e;

  @SafeParcelable.c_2(getter = "getBluetoothMacAddress", id = 3)
  @Nullable2
  private final byte[] n;

  @SafeParcelable.c_2(id = 4)
  @Nullable2
  final byte[] s;

  @SafeParcelable.c_2(defaultValue = "0", getter = "getInstanceType", id = 5)
  private final int v;

  @SafeParcelable.b_2
  zzo(@SafeParcelable.e_2(id = 1) String endpointId, @SafeParcelable.e_2(id = 2) @Nullable2 byte[] endpointInfo, @SafeParcelable.e_2(id = 3) @Nullable2 byte[] bluetoothMacAddress, @SafeParcelable.e_2(id = 4) @Nullable2 byte[] connectivityBytes, @SafeParcelable.e_2(id = 5) int instanceType) {
    this.c = endpointId;
    this.e = endpointInfo;
    this.n = bluetoothMacAddress;
    this.s = connectivityBytes;
    this.v = instanceType;
  }

  @Override
  public final boolean equals(@Nullable2 Object obj) {
    if (!(obj instanceof zzo)) {
      return false;
    } else {
      zzo other = (zzo)obj;
      return HashUtil.equal(this.c, other.c)
              && Arrays.equals(this.e, other.e)
              && Arrays.equals(this.n, other.n)
              && Arrays.equals(this.s, other.s)
              && this.v == other.v;
    }
  }

  @Override
  public final int hashCode() {
    return HashUtil.hash(this.c,
            Arrays.hashCode(this.e),
            Arrays.hashCode(this.n),
            Arrays.hashCode(this.s),
            this.v);
  }

  @Override
  public final String toString() {
    // Unlike the connectivity-info classes, this prints the actual bytes of the endpoint info and
    // id 4 arrays, e.g. [1, 2, 3], while the address array under id 3 is left out of the text
    // entirely.
    String endpointInfoString = this.e == null ? null : Arrays.toString(this.e);
    String connectivityBytesString = this.s == null ? null : Arrays.toString(this.s);
    // The instance type is shown through InstanceTypeNames.nameOf rather than as the raw number.
    return String.format("ConnectionsDevice:<endpointId: %s, endpointInfo: %s, connectivityBytes: %s, instanceType : %s>", this.c, endpointInfoString, connectivityBytesString, InstanceTypeNames.nameOf(this.v));
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int header = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter.writeString(parcel, 1, this.c, false);
    ParcelWriter.writeByteArray(parcel, 2, this.e == null ? null : (byte[])this.e.clone(), false);
    ParcelWriter.writeByteArray(parcel, 3, this.n == null ? null : (byte[])this.n.clone(), false);
    ParcelWriter.writeByteArray(parcel, 4, this.s, false);
    // writeInt takes no null flag because the field is a primitive int.
    ParcelWriter.writeInt(parcel, 5, this.v);
    ParcelWriter.finishObjectHeader(parcel, header);
  }
}

/*
 * Parcelable creator for zzjm that walks the parcel's fields up to the end position from i0.
 */
package app.nearby.connection;

import android.os.Parcel;
import android.os.Parcelable;

import annotation.RequiresApi;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.nearby.zzjm;

@RequiresApi(26)
public final class CodeParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.i0(parcel);
      int value = 0;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.X(parcel);
         // Headers whose O value is not 1 go to h0; field 1 is read with Z. If field 1 is absent,
         // value stays 0, and if it appears twice, the last read wins.
         if (SafeParcelReader.O(header) != 1) {
            SafeParcelReader.h0(parcel, header);
         } else {
            value = SafeParcelReader.Z(parcel, header);
         }
      }

      // The end position from i0 is handed to N before the object is built.
      SafeParcelReader.N(parcel, end);
      return new zzjm(value);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzjm[size];
   }
}

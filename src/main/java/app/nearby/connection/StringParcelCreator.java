/*
 * Parcelable creator for zzjc that walks the parcel's fields up to the end position from i0 and
 * keeps one String.
 */
package app.nearby.connection;

import android.os.Parcel;
import android.os.Parcelable;

import annotation.RequiresApi;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.nearby.zzjc;

@RequiresApi(26)
public final class StringParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.i0(parcel);
      String value = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.X(parcel);
         // Field 1, picked by O(header), is read with G; others go to h0. If the field is missing,
         // value stays null, and zzjc is built with null.
         if (SafeParcelReader.O(header) != 1) {
            SafeParcelReader.h0(parcel, header);
         } else {
            value = SafeParcelReader.G(parcel, header);
         }
      }

      // N gets the end position before the object is built.
      SafeParcelReader.N(parcel, end);
      return new zzjc(value);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzjc[size];
   }
}

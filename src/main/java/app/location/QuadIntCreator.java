/*
 * Reads a zzas object from SafeParcel data holding four int fields with ids 1 to 4. Fields may
 * come in any order, and each one is zero when absent. Unknown ids are skipped, and the parcel
 * position is checked against the object's end before the four values go to the constructor in id
 * order.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzas;

public final class QuadIntCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end marks where this object's bytes stop inside a parcel that may hold more data after
        // it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int field1 = 0;
        int field2 = 0;
        int field3 = 0;
        int field4 = 0;
        // The loop runs while bytes remain for this object; a repeated id keeps its last value.
        while (parcel.dataPosition() < end) {

            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    field1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Throws when the final field ran past end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // All four arguments are ints, so a reordering here would compile without error.
        return new zzas(field1, field2, field3, field4);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array of the concrete type, with every slot null.
        return new zzas[size];
    }
}

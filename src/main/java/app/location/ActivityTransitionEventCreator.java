/*
 * Parses an ActivityTransitionEvent from SafeParcel data: two ints at ids 1 and 2 and a long at id
 * 3. Fields may come in any order and default to zero when missing. Unknown ids are skipped, and
 * the position is checked against the object's end after the loop.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransitionEvent;

public final class ActivityTransitionEventCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // The locals are declared out of id order; only the constructor call decides which value
        // goes where.
        long field3 = 0;
        int field1 = 0;
        int field2 = 0;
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
                    field3 = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        // The int arguments are fields 1 and 2, then the long field 3. Swapping the two ints would
        // compile silently.
        return new ActivityTransitionEvent(field1, field2, field3);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array of the concrete type, with every slot null.
        return new ActivityTransitionEvent[size];
    }
}

/*
 * Parses a SleepSegmentEvent from SafeParcel data: two longs at ids 1 and 2 and three ints at ids
 * 3 to 5. Fields may come in any order, and missing ones stay zero. Unknown ids are skipped, and
 * the position is checked against the object's end after the loop.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.SleepSegmentEvent;

public final class SleepSegmentEventCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int field3 = 0;
        int field4 = 0;
        int field5 = 0;
        // The longs are declared after the ints, but the constructor still receives them first.
        long field1 = 0L;
        long field2 = 0L;
        while (parcel.dataPosition() < end) {

            int header = SafeParcelReader.readHeader(parcel);
            // Each id selects its reader: readLong for ids 1 and 2, readInt for ids 3 to 5.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    field1 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Throws if the reads ran past end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments in id order: field 1 and field 2 as longs, then ints 3, 4 and 5. Swapping
        // like-typed neighbours would compile silently.
        return new SleepSegmentEvent(field1, field2, field3, field4, field5);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array of the concrete type, with every slot null.
        return new SleepSegmentEvent[size];
    }
}

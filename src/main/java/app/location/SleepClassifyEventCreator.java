/*
 * Rebuilds a SleepClassifyEvent from SafeParcel data holding nine tagged fields. Ids 1 to 7 and 9
 * are ints, and id 8 is a boolean. The loop reads fields in whatever order they appear,
 * overwriting the defaults of zero or false. Unknown ids are passed over by skipUnknownField, so
 * extra fields do not break parsing. After the loop, ensureAtEnd checks that the reads stopped
 * exactly at the object's end.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.SleepClassifyEvent;

public final class SleepClassifyEventCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the position just past this object. The loop must stop there, because the parcel
        // may continue with other data.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int field1 = 0;
        int field2 = 0;
        int field3 = 0;
        int field4 = 0;
        int field5 = 0;
        int field6 = 0;
        int field7 = 0;
        // Field 8 is the only boolean and defaults to false; every other field defaults to 0.
        boolean field8 = false;
        int field9 = 0;

        // If a field is missing, its default reaches the constructor unchanged. For example, a
        // parcel holding only ids 1 and 2 gives zeros for ids 3 to 7 and 9, and false for id 8.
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
                case 5:
                    field5 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    // Read with readBoolean rather than readInt.
                    field8 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    field9 = SafeParcelReader.readInt(parcel, header);
                    break;
                // Skips the unknown field's bytes so the next header is read from the right
                // position.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Throws if the reads overran end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Nine values are passed by position in id order 1 to 9. Eight of them are ints, so
        // swapping two would compile unnoticed.
        return new SleepClassifyEvent(field1, field2, field3, field4, field5, field6, field7, field8, field9);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array of the concrete type, with every slot null.
        return new SleepClassifyEvent[size];
    }
}

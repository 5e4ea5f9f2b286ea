/*
 * Parses a SleepSegmentRequest from SafeParcel data: a typed list of zzas objects at id 1 and an
 * int at id 2. When a field is missing, the list stays null and the int stays zero. Unknown ids
 * are skipped, and the position is checked against the object's end.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzas;

import java.util.ArrayList;

public final class SleepSegmentRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null if id 1 never appears, and is passed to the constructor as null.
        ArrayList<zzas> list = null;

        int field2 = 0;
        while (parcel.dataPosition() < end) {

            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    // Each element is parsed with zzas.CREATOR.
                    list = SafeParcelReader.createTypedList(parcel, header, zzas.CREATOR);
                    break;
                case 2:
                    field2 = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Throws if the reads overran end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The list comes first and the int field 2 second, matching the SleepSegmentRequest
        // constructor.
        return new SleepSegmentRequest(list, field2);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array of the concrete type, with every slot null.
        return new SleepSegmentRequest[size];
    }
}

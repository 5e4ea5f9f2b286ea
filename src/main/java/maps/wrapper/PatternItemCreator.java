/*
 * Rebuilds a PatternItem from a SafeParcel-encoded Parcel. Field 2 is the int type, field 3 an
 * optional Float length, and other ids are skipped.
 */
package maps.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.PatternItem;

public final class PatternItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Defaults to 0 when field 2 is absent.
        int type = 0;
        // Boxed so an absent field 3 stays null; a parcel with only field 2 set to 1 yields new
        // PatternItem(1, null).
        Float length = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 2: {
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 3: {
                    length = SafeParcelReader.readFloatObject(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }

        // Fails if reading did not end exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PatternItem(type, length);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PatternItem[size];
    }
}

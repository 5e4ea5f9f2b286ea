/*
 * Rebuilds a MapStyleOptions from a SafeParcel-encoded Parcel, reading field 2 as the style JSON
 * string and skipping every other field id.
 */
package maps.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.MapStyleOptions;

public final class MapStyleOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Stays null if field 2 is absent, and the MapStyleOptions is then built with null.
        String json = null;
        int end = SafeParcelReader.validateObjectHeader(in);
        while(in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch(SafeParcelReader.getFieldId(header)) {
                case 2: {
                    json = SafeParcelReader.createString(in, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
                }
            }
        }

        // Checks that reading stopped exactly at the end offset from validateObjectHeader before
        // the object is built.
        SafeParcelReader.ensureAtEnd(in, end);
        return new MapStyleOptions(json);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MapStyleOptions[size];
    }
}

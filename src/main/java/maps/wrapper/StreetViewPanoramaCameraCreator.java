/*
 * Rebuilds a StreetViewPanoramaCamera from a SafeParcel-encoded Parcel, mapping field ids 2, 3 and
 * 4 to zoom, tilt and bearing and skipping others.
 */
package maps.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public final class StreetViewPanoramaCameraCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each value defaults to 0 when its field is absent; a parcel carrying only field 3 = 30
        // yields new StreetViewPanoramaCamera(0, 30, 0).
        float zoom = 0;
        float tilt = 0;
        float bearing = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Reading stops at the end offset from validateObjectHeader, so parcel data after this
        // object is left for the caller.
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 2: {
                    zoom = SafeParcelReader.readFloat(parcel, header);
                    break;
                }
                case 3: {
                    tilt = SafeParcelReader.readFloat(parcel, header);
                    break;
                }
                case 4: {
                    bearing = SafeParcelReader.readFloat(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StreetViewPanoramaCamera(zoom, tilt, bearing);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StreetViewPanoramaCamera[size];
    }
}

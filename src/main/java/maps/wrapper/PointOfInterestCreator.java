/*
 * Rebuilds a PointOfInterest from a SafeParcel-encoded Parcel. Field 2 is a LatLng read with
 * LatLng.CREATOR, field 3 the place id and field 4 the name; unknown ids are skipped.
 */
package maps.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PointOfInterest;

public final class PointOfInterestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // All three start null, so any missing field reaches the constructor as null.
        String name = null;
        String placeId = null;
        LatLng latLng = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Fields may arrive in any order; the switch assigns by id, and a repeated id keeps
            // the last value read.
            switch(SafeParcelReader.getFieldId(header)) {
                case 2: {
                    latLng = SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.maps.model.LatLng.CREATOR);
                    break;
                }
                case 3: {
                    placeId = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 4: {
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order is position, place id, name, which differs from the declaration order
        // above.
        return new PointOfInterest(latLng, placeId, name);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PointOfInterest[size];
    }
}

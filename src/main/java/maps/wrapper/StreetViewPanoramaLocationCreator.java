/*
 * Rebuilds a StreetViewPanoramaLocation from a SafeParcel-encoded Parcel, with other ids skipped.
 * Field 2 is a typed array of StreetViewPanoramaLink, field 3 a LatLng and field 4 the panorama
 * id.
 */
package maps.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public final class StreetViewPanoramaLocationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        LatLng position = null;
        StreetViewPanoramaLink[] links = null;
        String panoId = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 2: {
                    // Each array element is decoded through StreetViewPanoramaLink.CREATOR;
                    // without field 2, links stays null rather than becoming an empty array.
                    links = SafeParcelReader.createTypedArray(parcel, header, StreetViewPanoramaLink.CREATOR);
                    break;
                }
                case 3: {
                    // Uses LatLng.CREATOR for the nested position; an absent field 3 leaves
                    // position null.
                    position = SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.maps.model.LatLng.CREATOR);
                    break;
                }
                case 4: {
                    panoId = SafeParcelReader.createString(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order is links, position, panoId, matching field ids 2, 3 and 4.
        return new StreetViewPanoramaLocation(links, position, panoId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StreetViewPanoramaLocation[size];
    }
}

/*
 * Rebuilds a StreetViewPanoramaLink from a SafeParcel-encoded Parcel. Field 2 is the panorama id
 * string and field 3 the float bearing; other ids are skipped.
 */
package maps.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;

public final class StreetViewPanoramaLinkCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Defaults when fields are absent are bearing 0 and panoId null; a parcel with only field
        // 3 = 90 gives new StreetViewPanoramaLink(null, 90).
        float bearing = 0f;
        String panoId = null;
        int end = SafeParcelReader.validateObjectHeader(in);
        while(in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch(SafeParcelReader.getFieldId(header)) {
                case 2: {
                    panoId = SafeParcelReader.createString(in, header);
                    break;
                }
                case 3: {
                    bearing = SafeParcelReader.readFloat(in, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
                }
            }
        }

        // Checks the read stopped exactly at the object's end before building it.
        SafeParcelReader.ensureAtEnd(in, end);
        return new StreetViewPanoramaLink(panoId, bearing);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StreetViewPanoramaLink[size];
    }
}

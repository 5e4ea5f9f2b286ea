/*
 * Parcelable creator that rebuilds a zzak from safe-parcel data. The object header gives the end
 * offset, and the loop walks field headers up to it. Field 1 is kept as a Bundle and every other
 * id is skipped. A final check confirms the read position landed exactly on the end. newArray
 * supplies typed arrays for Parcel.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzak;

public final class EventParamsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when field 1 is absent, so the zzak is then built with null.
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                bundle = SafeParcelReader.createBundle(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzak(bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzak[i];
    }
}

/*
 * Parcelable creator that rebuilds a zzbh from safe-parcel data, looping over field headers until
 * the end offset taken from the object header. Fields 2 and 4 are strings, field 3 is a nested
 * zzbc read with its own creator, and field 5 is a long. Any other id is skipped, so unknown
 * fields don't break reading. The constructor takes its arguments in a different order (str,
 * params, str2, j) from the field ids.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzbc;
import com.google.android.gms.measurement.internal.zzbh;

public final class EventParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        zzbc params = null;
        // Fields absent from the parcel keep these defaults: null for the strings and params, and
        // 0 for the long.
        long j = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        if (fieldId != 5) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            j = SafeParcelReader.readLong(parcel, header);
                        }
                    } else {
                        str2 = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    params = SafeParcelReader.createParcelable(parcel, header, zzbc.CREATOR);
                }
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        // Fails when the loop stopped anywhere other than exactly at end, so a malformed length is
        // caught here rather than later.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzbh(str, params, str2, j);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzbh[i];
    }
}

/*
 * Rebuilds an AppIdentifier from a safe-parcel Parcel. It reads the object header to learn where
 * the object ends, walks each field header up to that point, keeps the string in field 1 and skips
 * other fields, then builds the identifier.
 */
package app.nearby;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.nearby.connection.AppIdentifier;

public final class AppIdentifierCreator implements Parcelable.Creator {
    public AppIdentifierCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String identifier = null;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Only field 1 is kept. If it appears twice, the later string wins; if it is absent,
            // the identifier is built with null.
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                identifier = SafeParcelReader.createString(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        AppIdentifier appIdentifier = new AppIdentifier(identifier);
        return appIdentifier;
    }

    @Override
    public final Object[] newArray(int size) {
        return new AppIdentifier[size];
    }
}

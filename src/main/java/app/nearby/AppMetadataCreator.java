/*
 * Rebuilds an AppMetadata from a safe-parcel Parcel. It reads field headers until the end recorded
 * in the object header, decodes field 1 as a typed list of AppIdentifier and skips everything
 * else.
 */
package app.nearby;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.nearby.connection.AppIdentifier;
import com.google.android.gms.nearby.connection.AppMetadata;

import java.util.ArrayList;

public final class AppMetadataCreator implements Parcelable.Creator {
    public AppMetadataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when field 1 never appears, so AppMetadata then receives a null list rather
        // than an empty one.
        ArrayList identifiers = null;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // Each list element is decoded by AppIdentifier.CREATOR. A repeated field 1
                // replaces the earlier list.
                identifiers = SafeParcelReader.createTypedList(parcel, header, AppIdentifier.CREATOR);
            }
        }

        // Checks that reading stopped exactly at the end recorded in the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        AppMetadata metadata = new AppMetadata(identifiers);
        return metadata;
    }

    @Override
    public final Object[] newArray(int size) {
        return new AppMetadata[size];
    }
}

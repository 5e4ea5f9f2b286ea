/*
 * Rebuilds an ActivityRecognitionResult from SafeParcel data. It reads the object header to learn
 * where the object ends, then loops over tagged fields up to that position and stores each one by
 * its numeric id. Fields may arrive in any order. Absent fields keep their defaults: a null list
 * and bundle, and zero for the numbers. Unknown ids are skipped, so data with extra fields still
 * parses.
 */
package app.location;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

public final class ActivityRecognitionResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position just past this object. The loop stops there rather than at
        // the end of the parcel, because other data may follow.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long field2 = 0;
        long field3 = 0;
        int field4 = 0;
        Bundle bundle = null;
        ArrayList<DetectedActivity> list = null;
        // If an id appears twice, the later value overwrites the earlier one.
        while (parcel.dataPosition() < end) {

            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    // Each element of the list is parsed with DetectedActivity.CREATOR.
                    list = SafeParcelReader.createTypedList(parcel, header, DetectedActivity.CREATOR);
                    break;
                case 2:
                    field2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Throws if the last field ran past end, so a bad length is caught before the constructor
        // runs.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments are positional: list, field 2, field 3, field 4, then the bundle. Swapping the
        // two longs would compile but mix up their values.
        return new ActivityRecognitionResult(list, field2, field3, field4, bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array of the concrete type, with every slot null, for Parcel's array reading.
        return new ActivityRecognitionResult[size];
    }
}

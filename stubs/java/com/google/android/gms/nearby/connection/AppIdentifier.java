/*
 * Stand-in for play-services-nearby (com.google.android.gms.nearby), written from the uses in the
 * tree (the vendored Nearby fragments under app/nearby and rd; no app feature calls Nearby). Plain:
 * an app identifier string, parcelled as that string.
 */
package com.google.android.gms.nearby.connection;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppIdentifier implements Parcelable {

    public static final Parcelable.Creator<AppIdentifier> CREATOR = new Parcelable.Creator<AppIdentifier>() {
        @Override
        public AppIdentifier createFromParcel(Parcel in) {
            return new AppIdentifier(in.readString());
        }

        @Override
        public AppIdentifier[] newArray(int size) {
            return new AppIdentifier[size];
        }
    };

    private final String identifier;

    public AppIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(identifier);
    }
}

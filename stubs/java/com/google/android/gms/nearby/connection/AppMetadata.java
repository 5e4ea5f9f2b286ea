/*
 * Stand-in for play-services-nearby (com.google.android.gms.nearby), written from the uses in the
 * tree (the vendored Nearby fragments under app/nearby and rd; no app feature calls Nearby). Plain:
 * the list of app identifiers an endpoint advertises.
 */
package com.google.android.gms.nearby.connection;

import java.util.List;

public final class AppMetadata {

    private final List<AppIdentifier> appIdentifiers;

    public AppMetadata(List<AppIdentifier> appIdentifiers) {
        this.appIdentifiers = appIdentifiers;
    }

    public List<AppIdentifier> getAppIdentifiers() {
        return appIdentifiers;
    }
}

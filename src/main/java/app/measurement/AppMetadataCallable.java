/*
 * Callable that builds a function object named "internal.appMetadata" only when call() runs,
 * wrapping the stored source and app id in a c6_2. Each call builds a new wrapper from the same
 * two fields.
 */
package app.measurement;

import support.NamedFunction;

import com.google.android.gms.measurement.internal.a6_2;
import com.google.android.gms.measurement.internal.c6_2;

import java.util.concurrent.Callable;

public final class AppMetadataCallable implements Callable {
    private a6_2 source;
    private String appId;

    public AppMetadataCallable(a6_2 metadataSource, String str) {
        this.source = metadataSource;
        this.appId = str;
    }

    @Override
    public final Object call() {
        return new NamedFunction("internal.appMetadata", new c6_2(this.source, this.appId));
    }
}

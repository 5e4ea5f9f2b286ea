/*
 * Builds an option key through the nested builder, which passes itself and a null token that the
 * constructor ignores. Equality and hashing read only the endpoint tag, which is always null.
 */
package app.nearby;

import app.annotations.NonNull;
import app.annotations.Nullable2;

public class ConnectionKey implements com.google.android.gms.common.api.a_2.d_2.f_2 {
    @Nullable2
    private final String endpointTag;

    ConnectionKey(ConnectionKeyBuilder builder, BuilderToken token) {
        this.endpointTag = null;
    }

    @Override
    public final boolean equals(@Nullable2 Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ConnectionKey)) {
            return false;
        } else {
            // The tag is always null, so any two keys compare equal
            String otherTag = ((ConnectionKey)obj).endpointTag;
            return util.HashUtil.equal((Object)null, (Object)null);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array holding null, so every key yields the same hash, consistent
        // with equals.
        return util.HashUtil.hash(new Object[]{null});
    }

    public static class ConnectionKeyBuilder {
        @NonNull
        public ConnectionKey build() {
            ConnectionKey key = new ConnectionKey(this, null);
            return key;
        }
    }
}

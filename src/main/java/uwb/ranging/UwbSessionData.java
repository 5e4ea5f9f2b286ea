/*
 * Carries a target UWB address together with an optional session ID and an optional payload.
 */
package uwb.ranging;

import bottomCardData.NonNull;
import bottomCardData.Nullable2;

public class UwbSessionData {
    private final UwbAddress address;
    private final int sessionId;
    @Nullable2
    private final byte[] payload;

    /**
     * Address-only form: the session ID is 0 and there is no payload, so getPayload returns null.
     */
    public UwbSessionData(@NonNull UwbAddress address) {
        this.address = address;
        this.sessionId = 0;
        this.payload = null;
    }

    /**
     * The payload array is stored by reference and may be null.
     */
    public UwbSessionData(@NonNull UwbAddress address, int sessionId, @Nullable2 byte[] payload) {
        this.address = address;
        this.sessionId = sessionId;
        this.payload = payload;
    }

    @NonNull
    public UwbAddress getAddress() {
        return this.address;
    }

    public int getSessionId() {
        return this.sessionId;
    }

    @Nullable2
    public byte[] getPayload() {
        return this.payload;
    }
}

/*
 * Asynchronous API for a UWB ranging session. Each operation returns a LocationTask that completes
 * later: Void for commands, and a typed value for queries such as the local address, capabilities,
 * availability or complex channel. Ranging results come through a UwbRangingCallback, and state
 * changes through a UwbStatusCallback.
 */
package uwb.ranging;

import com.google.android.gms.common.api.d_2;

import bottomCardData.IntRange;
import bottomCardData.NonNull;
import tasks.LocationTask;

public interface UwbClient extends d_2<RangingParams> {
    @NonNull
    LocationTask<Void> addPeer(@NonNull UwbAddress uwbAddress);

    @NonNull
    LocationTask<Void> sendData(@NonNull UwbSessionData uwbSessionData);

    @NonNull
    LocationTask<UwbAddress> getLocalAddress();

    /**
     * Session IDs are annotated to the range 0 to 255.
     */
    @NonNull
    LocationTask<Void> setSessionId(@IntRange(from = 0, to = 255) int sessionId);

    @NonNull
    LocationTask<Void> registerCallback(@NonNull UwbRangingCallback rangingCallback);

    @NonNull
    LocationTask<Void> startRanging(@NonNull UwbSessionParams rangingParams, @NonNull UwbRangingCallback rangingCallback);

    @NonNull
    LocationTask<RangingCapabilities> getCapabilities();

    /**
     * The channel is annotated as a UwbConfig.ChannelId value, and the preamble index and hopping
     * sequence ID are each annotated to 0 through 20000.
     */
    @NonNull
    LocationTask<Void> setChannelConfig(@UwbConfig.ChannelId int channelId, @IntRange(from = 0, to = 20000) int preambleIndex, @IntRange(from = 0, to = 20000) int hoppingSequenceId);

    @NonNull
    LocationTask<Boolean> isAvailable();

    @NonNull
    LocationTask<UwbComplexChannel> getComplexChannel();

    @NonNull
    LocationTask<Void> removePeer(@NonNull UwbAddress uwbAddress);

    @NonNull
    LocationTask<Void> setStatusCallback(@NonNull UwbStatusCallback statusCallback);

    @NonNull
    LocationTask<Void> stopRanging();
}

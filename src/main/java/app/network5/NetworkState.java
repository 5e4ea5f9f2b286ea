/*
 * Immutable value holding four connectivity flags, compared, hashed and printed using all four.
 * The constructor, copy and componentN methods take flags in the order connected, validated,
 * metered, not roaming, which differs from the field declaration order, so positional calls must
 * follow that order. copy$default lets a caller replace only some flags and keep the rest.
 */
package app.network5;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetworkState {
    private final boolean isConnected;
    private final boolean isMetered;
    private final boolean isNotRoaming;
    private final boolean isValidated;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    // Each set bit of mask keeps the matching value of networkState instead of the given one.
    public static NetworkState copy$default(NetworkState networkState, boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming, int mask, Object marker) {
        // Bits map to parameters in order: 1 connected, 2 validated, 4 metered, 8 not roaming; for
        // example mask 5 keeps networkState's connected and metered flags and takes the given
        // validated and not-roaming ones.
        if ((mask & 1) != 0) {
            isConnected = networkState.isConnected;
        }
        if ((mask & 2) != 0) {
            isValidated = networkState.isValidated;
        }
        if ((mask & 4) != 0) {
            isMetered = networkState.isMetered;
        }
        if ((mask & 8) != 0) {
            isNotRoaming = networkState.isNotRoaming;
        }
        return networkState.copy(isConnected, isValidated, isMetered, isNotRoaming);
    }

    public final boolean component1() {
        return this.isConnected;
    }

    /**
     * Second component is validated, not metered, matching the constructor order.
     */
    public final boolean component2() {
        return this.isValidated;
    }

    public final boolean component3() {
        return this.isMetered;
    }

    public final boolean component4() {
        return this.isNotRoaming;
    }

    @NotNull
    public final NetworkState copy(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        return new NetworkState(isConnected, isValidated, isMetered, isNotRoaming);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) other;
        return this.isConnected == networkState.isConnected && this.isValidated == networkState.isValidated && this.isMetered == networkState.isMetered && this.isNotRoaming == networkState.isNotRoaming;
    }

    public final boolean isConnected() {
        return this.isConnected;
    }

    public final boolean isMetered() {
        return this.isMetered;
    }

    public final boolean isNotRoaming() {
        return this.isNotRoaming;
    }

    public final boolean isValidated() {
        return this.isValidated;
    }

    @Override
    public int hashCode() {
        // Each true flag adds 1 before the multiply by 31, so all true gives ((1*31+1)*31+1)*31+1
        // = 30784 and all false gives 0; equal states always produce equal hashes.
        int result = (this.isConnected ? 1 : 0) * 31;
        result = (result + (this.isValidated ? 1 : 0)) * 31;
        result = (result + (this.isMetered ? 1 : 0)) * 31;
        return result + (this.isNotRoaming ? 1 : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "NetworkState(isConnected=" + this.isConnected + ", isValidated=" + this.isValidated + ", isMetered=" + this.isMetered + ", isNotRoaming=" + this.isNotRoaming + ")";
    }

}

/*
 * Value object that describes what a UWB ranging device supports: kinds of measurement, interval
 * limits, and lists of supported channels, notification configs, config IDs, slot durations and
 * update rates. Every field is final and set once by the constructor. The getters return the
 * stored IntList references without copying. equals and hashCode both cover the same eleven
 * fields. The static constants hold default lists and scalar defaults beside the capability data.
 */
package uwb.ranging;

import app.nearby.connection.IntList;
import app.nearby.connection.ObjectEquality;

import java.util.Arrays;
import java.util.List;

import bottomCardData.IntRange;
import bottomCardData.NonNull;
import bottomCardData.Nullable2;

public class RangingCapabilities {
    public static final int MAX_CHANNEL_COUNT = 9;
    /**
     * Each default list is built once through an IntList factory method, and every reader of the
     * constant shares that same list.
     */
    @NonNull
    public static final List<Integer> DEFAULT_CHANNELS =
            IntList.ofFive((int)1, (int)2, (int)3, (int)1000, (int)1001);
    public static final int MAX_RANGING_INTERVAL = 200;
    @NonNull
    public static final List<Integer> DEFAULT_CONFIG_IDS =
            IntList.ofSingle((int)2);
    @NonNull
    public static final List<Integer> DEFAULT_SLOT_DURATIONS =
            IntList.ofPair((int)1, (int)2);
    public static final int DEFAULT_DEVICE_TYPE =
            1;
    public static final float DEFAULT_DISTANCE_SCALE =
            2.0f;
    public static final boolean DEFAULT_STATIC_RANGING =
            false;
    private final boolean supportsDistance;
    private final boolean supportsAzimuthalAngle;
    private final boolean supportsElevationAngle;
    private final boolean supportsRangingIntervalReconfigure;
    private final int minRangingInterval;
    private final IntList supportedChannels;
    private final IntList supportedNtfConfigs;
    private final IntList supportedConfigIds;
    private final IntList supportedSlotDurations;
    private final IntList supportedRangingUpdateRates;
    private final boolean staticRangingSupported;

    /**
     * Arguments are stored without checks or copies. The NonNull contracts on the list getters
     * hold only if every list passed here is non-null, and any later change to a passed list shows
     * through this object.
     */
    public RangingCapabilities(boolean supportsDistance, boolean supportsAzimuthalAngle, boolean supportsElevationAngle, boolean supportsRangingIntervalReconfigure, int minRangingInterval, IntList supportedChannels, IntList supportedNtfConfigs, IntList supportedConfigIds, IntList supportedSlotDurations, IntList supportedRangingUpdateRates, boolean staticRangingSupported) {
        this.supportsDistance = supportsDistance;
        this.supportsAzimuthalAngle = supportsAzimuthalAngle;
        this.supportsElevationAngle = supportsElevationAngle;
        this.supportsRangingIntervalReconfigure = supportsRangingIntervalReconfigure;
        this.minRangingInterval = minRangingInterval;
        this.supportedChannels = supportedChannels;
        this.supportedNtfConfigs = supportedNtfConfigs;
        this.supportedConfigIds = supportedConfigIds;
        this.supportedSlotDurations = supportedSlotDurations;
        this.supportedRangingUpdateRates = supportedRangingUpdateRates;
        this.staticRangingSupported = staticRangingSupported;
    }

    /**
     * The IntRange annotation documents a lower bound of 0, but the getter returns whatever int
     * the constructor received.
     */
    @IntRange(from = 0L)
    public int getMinRangingInterval() {
        return this.minRangingInterval;
    }

    @NonNull
    public List<Integer> getSupportedChannels() {
        return this.supportedChannels;
    }

    @NonNull
    public List<Integer> getSupportedConfigIds() {
        return this.supportedConfigIds;
    }

    @NonNull
    public List<Integer> getSupportedNtfConfigs() {
        return this.supportedNtfConfigs;
    }

    @NonNull
    public List<Integer> getSupportedRangingUpdateRates() {
        return this.supportedRangingUpdateRates;
    }

    @Override
    public boolean equals(@Nullable2 Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RangingCapabilities)) {
            return false;
        }
        RangingCapabilities rangingCapabilities = (RangingCapabilities) obj;
        // All eleven fields must match. The four support flags, the minimum interval and the
        // static-ranging flag compare with ==, and the five lists go through ObjectEquality.equal.
        // Because && short-circuits, the lists are compared only once the primitive fields before
        // them match.
        if (this.supportsDistance == rangingCapabilities.supportsDistance && this.supportsAzimuthalAngle == rangingCapabilities.supportsAzimuthalAngle && this.supportsElevationAngle == rangingCapabilities.supportsElevationAngle && this.supportsRangingIntervalReconfigure == rangingCapabilities.supportsRangingIntervalReconfigure && getMinRangingInterval() == rangingCapabilities.getMinRangingInterval() && ObjectEquality.equal(getSupportedChannels(), rangingCapabilities.getSupportedChannels()) && ObjectEquality.equal(getSupportedNtfConfigs(), rangingCapabilities.getSupportedNtfConfigs()) && ObjectEquality.equal(getSupportedConfigIds(), rangingCapabilities.getSupportedConfigIds()) && ObjectEquality.equal(getSupportedSlotDurations(), rangingCapabilities.getSupportedSlotDurations()) && ObjectEquality.equal(getSupportedRangingUpdateRates(), rangingCapabilities.getSupportedRangingUpdateRates()) && this.staticRangingSupported == rangingCapabilities.staticRangingSupported) {
            return true;
        }
        return false;
    }

    @NonNull
    public List<Integer> getSupportedSlotDurations() {
        return this.supportedSlotDurations;
    }

    public boolean isStaticRangingSupported() {
        return this.staticRangingSupported;
    }

    public boolean isSupportsAzimuthalAngle() {
        return this.supportsAzimuthalAngle;
    }

    @Override
    public int hashCode() {
        // This hashes the same eleven values that equals compares, in the same order.
        // Arrays.hashCode boxes the primitives and calls each list's own hashCode.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.supportsDistance), Boolean.valueOf(this.supportsAzimuthalAngle), Boolean.valueOf(this.supportsElevationAngle), Boolean.valueOf(this.supportsRangingIntervalReconfigure), Integer.valueOf(getMinRangingInterval()), getSupportedChannels(), getSupportedNtfConfigs(), getSupportedConfigIds(), getSupportedSlotDurations(), getSupportedRangingUpdateRates(), Boolean.valueOf(this.staticRangingSupported)});
    }

    public boolean isSupportsDistance() {
        return this.supportsDistance;
    }

    public boolean isSupportsElevationAngle() {
        return this.supportsElevationAngle;
    }

    public boolean isSupportsRangingIntervalReconfigure() {
        return this.supportsRangingIntervalReconfigure;
    }

    @Override // java.lang.Object
    @NonNull
    public String toString() {
        IntList intList = this.supportedRangingUpdateRates;
        IntList intList2 = this.supportedSlotDurations;
        IntList intList3 = this.supportedConfigIds;
        IntList intList4 = this.supportedNtfConfigs;
        // String.valueOf turns a null list into the text null instead of throwing, so toString
        // works even when the constructor got null lists.
        return "RangingCapabilities{supportsDistance=" + this.supportsDistance + ", supportsAzimuthalAngle=" + this.supportsAzimuthalAngle + ", supportsElevationAngle=" + this.supportsElevationAngle + ", supportsRangingIntervalReconfigure=" + this.supportsRangingIntervalReconfigure + ", minRangingInterval=" + this.minRangingInterval + ", supportedChannels=" + String.valueOf(this.supportedChannels) + ", supportedNtfConfigs=" + String.valueOf(this.supportedNtfConfigs) + ", supportedConfigIds=" + String.valueOf(this.supportedConfigIds) + ", supportedSlotDurations=" + String.valueOf(this.supportedSlotDurations) + ", supportedRangingUpdateRates=" + String.valueOf(this.supportedRangingUpdateRates) + "}";
    }
}

/*
 * Builder that collects a device type and produces RangingParams, and will not build until a
 * non-zero type is set.
 */
package uwb.ranging;

import common.Preconditions;

public final class RangingParamsBuilder {
    private int deviceType = 0;

    public final RangingParamsBuilder setDeviceType(int deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public final RangingParams build() {
        // deviceType starts at 0, so calling build without setDeviceType fails this check, and so
        // does passing 0 explicitly.
        Preconditions.checkArgument(this.deviceType != 0, "deviceType must be set.");
        return new RangingParams(this.deviceType, false, null, hashCode(), null);
    }
}

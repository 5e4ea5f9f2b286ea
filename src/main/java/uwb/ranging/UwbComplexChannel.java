/*
 * Value pair of a UWB channel number and a preamble index, built through the nested Builder;
 * equality and hashing use both ints. The constructor is package-private, so code outside this
 * package creates instances only through Builder.
 */
package uwb.ranging;

import common.HashUtil;

import bottomCardData.NonNull;
import bottomCardData.Nullable2;

public class UwbComplexChannel {
    private final int channel;
    private final int preambleIndex;

    /**
     * The marker argument is not stored, and Builder passes null for it.
     */
    UwbComplexChannel(int channel, int preambleIndex, ConstructorMarker constructorMarker) {
        this.channel = channel;
        this.preambleIndex = preambleIndex;
    }

    public int getChannel() {
        return this.channel;
    }

    public int getPreambleIndex() {
        return this.preambleIndex;
    }

    @Override
    public boolean equals(@Nullable2 Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UwbComplexChannel)) {
            return false;
        }
        UwbComplexChannel uwbComplexChannel = (UwbComplexChannel) obj;
        // Both ints must match. For example, channel 9 with preamble 10 differs from channel 9
        // with preamble 11.
        if (this.channel == uwbComplexChannel.channel && this.preambleIndex == uwbComplexChannel.preambleIndex) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The channel and the preamble index are passed to HashUtil.hash in the same order that
        // equals checks them.
        return HashUtil.hash(Integer.valueOf(this.channel), Integer.valueOf(this.preambleIndex));
    }

    @Override // java.lang.Object
    @NonNull
    public String toString() {
        return "UwbComplexChannel{channel=" + this.channel + ", preambleIndex=" + this.preambleIndex + "}";
    }

  /**
   * Unset fields default to 0, and build does no range checks, so new Builder().build() gives
   * channel 0 and preamble index 0.
   */
  public static class Builder {
        private int channel;
        private int preambleIndex;

        @NonNull
        public UwbComplexChannel build() {
            return new UwbComplexChannel(this.channel, this.preambleIndex, null);
        }

        @NonNull
        public Builder setChannel(int channel) {
            this.channel = channel;
            return this;
        }

        @NonNull
        public Builder setPreambleIndex(int preambleIndex) {
            this.preambleIndex = preambleIndex;
            return this;
        }
    }
}

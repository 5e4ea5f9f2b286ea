/*
 * Holds one immutable message for an endpoint: data bytes, a label, reliability and security
 * flags, an extra byte array and a priority. getChecksum derives a four-digit decimal code from
 * the data bytes.
 */
package app.nearby;

import java.util.Locale;

import androidx.annotation.NonNull;

public final class Payload {
    private final String endpointId;
    private final byte[] bytes;
    private final String label;
    private final boolean secure;
    private final boolean reliable;
    private final byte[] extra;
    private final int priority;

    Payload(String endpointId, String label, byte[] bytes, boolean reliable, boolean secure, byte[] extra, int priority) {
        this.endpointId = endpointId;
        this.label = label;
        this.bytes = bytes;
        this.reliable = reliable;
        this.secure = secure;
        this.extra = extra;
        this.priority = priority;
    }

    @Deprecated
    public Payload(@NonNull String endpointId, @NonNull String label, boolean reliable) {
        // Uses the label's bytes as the data and the endpoint id's bytes as the extra, with secure
        // set to false and priority set to 0.
        this(endpointId, label, label.getBytes(), reliable, false, endpointId.getBytes(), 0);
    }

    @NonNull
    public String getChecksum() {
        // Rolling hash of the bytes, reduced to a four-digit code
        byte[] data = this.bytes;
        int sum = 0;
        int multiplier = 1;
        for (byte b : data) {
            // Bytes are signed, so values from -128 to 127 can make the sum negative. Java's %
            // keeps that sign, which is why the result goes through Math.abs. Both factors stay
            // small, so nothing overflows.
            int value = b * multiplier;
            sum += value;
            // For bytes {1, 2}: sum becomes 1 and multiplier 31, then sum becomes 1+62=63, giving
            // "0063". An empty array gives "0000", and {-1} gives "0001".
            multiplier = multiplier * 31 % 9973;
            sum = sum % 9973;
        }
        // After the modulo the absolute value is at most 9972, so %04d always yields exactly four
        // digits.
        return String.format(Locale.US, "%04d", Math.abs(sum));
    }

    public int getPriority() {
        return this.priority;
    }

    @Deprecated
    @NonNull
    public String getLabel() {
        return this.label;
    }

    @NonNull
    public byte[] getExtra() {
        return this.extra;
    }

    @NonNull
    public String getEndpointId() {
        return this.endpointId;
    }

    @NonNull
    public byte[] getBytes() {
        return this.bytes;
    }

    @Deprecated
    public boolean isSecure() {
        return this.secure;
    }

    public boolean isReliable() {
        return this.reliable;
    }
}

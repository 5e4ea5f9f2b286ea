/*
 * Enum of three data sources, each holding a fixed integer code from 0 to 2 that getCode returns.
 */
package app.measurement;

public enum DataSource {
    GOOGLE_ANALYTICS(0),
    GOOGLE_SIGNAL(1),
    SGTM(2);

    private final int code;

    DataSource(int i) {
        this.code = i;
    }

    public final int getCode() {
        return this.code;
    }
}

/*
 * Source-only int constants for transport media as bit flags, so they combine with OR; BLE|WIFI is
 * 1|2, which is 3.
 */
package app.nearby;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Medium {
    int MEDIUM_NONE = 0;
    int MEDIUM_BLE = (1 << 0);
    int MEDIUM_WIFI = (1 << 1);
}

/*
 * Source-retained annotation grouping five integer status codes, of which STATUS_LEGACY is
 * deprecated.
 */
package rd;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ResultCodes {
    int STATUS_OK = 0;

    int STATUS_ERROR = -1;

    @Deprecated
    int STATUS_LEGACY = 1;

    int STATUS_PENDING = 2;

    int STATUS_TIMEOUT = 6;
}

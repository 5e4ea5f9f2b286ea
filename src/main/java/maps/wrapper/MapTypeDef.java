/*
 * Runtime-retained annotation carrying map type codes 0, 1 and 2, matching MapTypes.
 */
package maps.wrapper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MapTypeDef{
    int NORMAL_TYPE = 0;
    int SATELLITE_TYPE = 1;
    int TERRAIN_TYPE = 2;
}

/*
 * Non-instantiable holder of map type codes 0, 1 and 2.
 */
package maps.wrapper;

public final class MapTypes {
    public static final int NORMAL = 0;
    public static final int SATELLITE = 1;
    public static final int TERRAIN = 2;

    private MapTypes() {
    }
}

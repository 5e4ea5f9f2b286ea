/*
 * Value holder for a single ranging distance, which getDistance exposes as a float.
 */
package uwb.ranging;

public class RangingDistance {
    private final float distance;

    public RangingDistance(int unceratinty, float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return this.distance;
    }
}

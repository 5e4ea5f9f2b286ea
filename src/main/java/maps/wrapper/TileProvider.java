package maps.wrapper;

import com.google.android.gms.maps.model.Tile;

import bottomCardData.NonNull;
import bottomCardData.Nullable2;

public interface TileProvider {
    /** A tile whose width and height are both -1 and which carries no data. */
    @NonNull
    Tile NO_TILE = new Tile(-1, -1, null);

    /**
     * May return null, which is a different value from NO_TILE.
     */
    @Nullable2
    Tile getTile(int x, int y, int zoom);
}

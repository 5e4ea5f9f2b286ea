/*
 * Caches fixed-size tiles of items keyed by their start position, and remembers the last tile read
 * so that repeated reads from the same tile skip the lookup.
 */
package app.threading;

import android.util.SparseArray;

import java.lang.reflect.Array;

import androidx.annotation.NonNull;

class TileList<T> {
    private final SparseArray<Tile2<T>> tiles = new SparseArray<>(10);
    Tile2<T> current;
    final int tileCount;

    public TileList(int tileCount) {
        this.tileCount = tileCount;
    }

    /**
     * Replaces any tile with the same start and returns the old one, or null if the slot was new.
     * The cached current tile is swapped as well, so reads never see the replaced tile.
     */
    public Tile2<T> addTile(Tile2<T> tile) {
        Tile2<T> existingTile;
        int index = this.tiles.indexOfKey(tile.startPosition);
        if (index < 0) {
            this.tiles.put(tile.startPosition, tile);
            return null;
        }
        existingTile = this.tiles.valueAt(index);
        this.tiles.setValueAt(index, tile);
        if (this.current == existingTile) {
            this.current = tile;
        }
        return existingTile;
    }

    /**
     * Takes an index into the sorted tile set, not an item position; an out-of-range index gives
     * null.
     */
    public Tile2<T> getTileAt(int index) {
        if (index < 0 || index >= this.tiles.size()) {
            return null;
        }
        return this.tiles.valueAt(index);
    }

    public T getItem(int position) {
        if (this.current == null || !this.current.containsPosition(position)) {
            // Assumes tiles start at multiples of tileCount; for example, with tileCount 10,
            // position 37 gives start 30.
            int startPosition = position - (position % this.tileCount);
            int index = this.tiles.indexOfKey(startPosition);
            if (index < 0) {
                return null;
            }
            this.current = this.tiles.valueAt(index);
        }
        return this.current.getItem(position);
    }

    /**
     * The key is a tile's start position; the cached tile is cleared if it is the one removed.
     */
    public Tile2<T> removeTile(int position) {
        Tile2<T> result = this.tiles.get(position);
        if (this.current == result) {
            this.current = null;
        }
        this.tiles.delete(position);
        return result;
    }

    /**
     * Leaves current set, so it can still point at a tile that is no longer in the list.
     */
    public void clear() {
        this.tiles.clear();
    }

    public int size() {
        return this.tiles.size();
    }

    public static class Tile2<T> {
        public int startPosition;
        public int count;
        public final T[] items;
        Tile2<T> next;

        @SuppressWarnings("unchecked")
        Tile2(@NonNull Class<T> klass, int tileSize) {
            this.items = (T[]) Array.newInstance(klass, tileSize);
        }

        /**
         * Position is absolute; for example, with start 30, position 37 reads items[7].
         */
        T getItem(int position) {
            return this.items[position - this.startPosition];
        }

        /**
         * Counts only filled slots, so a partly filled last tile rejects positions past count.
         */
        boolean containsPosition(int position) {
            return this.startPosition <= position && position < this.startPosition + this.count;
        }
    }
}

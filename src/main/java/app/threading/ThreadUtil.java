/*
 * Declares the callback pairs for tile paging: main-thread callbacks receive item counts and tile
 * additions or removals, and background callbacks take refresh, range and tile load or recycle
 * requests.
 */
package app.threading;

import android.annotation.SuppressLint;

interface ThreadUtil<T> {

    MainThreadCallback<T> wrapMainThreadCallback(MainThreadCallback<T> callback);

    BackgroundCallback<T> wrapBackgroundCallback(BackgroundCallback<T> callback);

    interface MainThreadCallback<T> {

        void updateItemCount(int generation, int itemCount);

        @SuppressLint("UnknownNullness")
        void addTile(int generation, TileList.Tile2<T> tile);

        void removeTile(int generation, int position);
    }

    /**
     * Generation values let stale requests be told apart from current ones.
     */
    interface BackgroundCallback<T> {

        void refresh(int generation);

        void updateRange(int rangeStart, int rangeEnd, int extRangeStart, int extRangeEnd, int scrollHint);

        void loadTile(int position, int scrollHint);

        @SuppressLint("UnknownNullness")
        void recycleTile(TileList.Tile2<T> tile);
    }
}

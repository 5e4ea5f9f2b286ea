package com.pelvivio.chat.thirdparty.external;

import android.view.View;

/**
 * Contract between a list and its adapter for the pinned section header. getPinnedHeaderState must
 * return one of the three PINNED_HEADER_* constants, which decide whether and how
 * configurePinnedHeader's view is drawn.
 */
public interface PinnedHeaderAdapter {
    /**
     * Normal list that does not show any headers.
     */
    int PINNED_HEADER_GONE = 0;
    /**
     * The pinned header is shown at the top of the list.
     */
    int PINNED_HEADER_VISIBLE = 1;
    /**
     * The index of the top item is the index of the next section, so the section header is being
     * pushed up offscreen.
     */
    int PINNED_HEADER_PUSHED_UP = 2;

    /**
     * Computes the desired state of the pinned header for the given
     * position of the first visible list item.  Allowed return values are
     * {@link #PINNED_HEADER_GONE}, {@link #PINNED_HEADER_VISIBLE} or
     * {@link #PINNED_HEADER_PUSHED_UP}.
     */
    int getPinnedHeaderState(int position);

    /**
     * Configures the pinned header view to match the first visible list item.
     *
     * @param header pinned header view.
     * @param position position of the first visible list item.
     * @param alpha fading of the header view.
     */
    void configurePinnedHeader(View header, int position, int alpha);
}

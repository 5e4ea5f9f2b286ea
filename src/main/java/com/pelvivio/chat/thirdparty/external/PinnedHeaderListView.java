/*
 * Draws a section header over the top of a ListView and moves it as sections scroll. The header
 * view is never added as a child: onMeasure measures it, onLayout places it at the top and calls
 * updatePinnedHeader, and dispatchDraw paints it after the rows. updatePinnedHeader asks the
 * adapter, which must implement PinnedHeaderAdapter, whether to hide, pin or push the header, and
 * lets the adapter fill it in and set its alpha. Nothing is drawn until setPinnedHeaderView
 * supplies a header.
 */
package com.pelvivio.chat.thirdparty.external;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;


public class PinnedHeaderListView extends ListView {

    /**
     * Fully opaque alpha, used when the header is not being pushed.
     */
    private static final int MAX_ALPHA = 255;
    private PinnedHeaderAdapter adapter;
    private View headerView;
    /**
     * Read by dispatchDraw; only updatePinnedHeader changes it.
     */
    private boolean headerShown;
    /**
     * Set in onMeasure and used for every later layout of the header.
     */
    private int headerWidth;
    private int headerHeight;

    public PinnedHeaderListView(Context context) {
        super(context);

    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The cast throws ClassCastException for an adapter that does not implement
     * PinnedHeaderAdapter; null passes through.
     */
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = (PinnedHeaderAdapter) adapter;
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A state value outside 0 to 2 leaves headerShown as it was.
     */
    public void updatePinnedHeader(int firstVisibleItem) {
        if (headerView == null) {
            return;
        }
        if (this.adapter != null) {
            int state = adapter.getPinnedHeaderState(firstVisibleItem);

            // 0: hidden, 1: pinned at the top, 2: pushed up by the next section
            switch (state) {
                case 0: {
                    headerShown = false;
                    break;
                }
                case 1: {
                    adapter.configurePinnedHeader(headerView, firstVisibleItem, MAX_ALPHA);
                    if (headerView.getTop() != 0) {
                        // The header is laid out again only when it has moved away from the top.
                        headerView.layout(0, 0, headerWidth, headerHeight);
                    }
                    headerShown = true;
                    break;
                }
                case 2: {
                    View firstView = getChildAt(0);
                    if (firstView == null) {
                        // With no rows laid out yet, the method returns without changing
                        // headerShown.
                        return;
                    }
                    int bottom = firstView.getBottom();
                    // This local shadows the field and is one pixel less than the header height.
                    // For example, a 41 px header gives 40; a first row ending at 30 gives y = -10
                    // and alpha = 255 * 30 / 40 = 191; a row ending at 40 or lower down gives y =
                    // 0 and full alpha.
                    int headerHeight = this.headerView.getHeight() - 1;
                    int y;
                    int alpha;
                    if (bottom < headerHeight) {
                        y = (bottom - headerHeight);
                        alpha = 255 * (headerHeight + y) / headerHeight;
                    } else {
                        y = 0;
                        alpha = MAX_ALPHA;
                    }
                    adapter.configurePinnedHeader(headerView, firstVisibleItem, alpha);
                    if (headerView.getTop() != y) {
                        // The bottom uses the measured field this.headerHeight, so the header
                        // keeps its full height while shifted up.
                        headerView.layout(0, y, headerWidth, this.headerHeight + y);
                    }
                    headerShown = true;
                    break;
                }
            }
        }
    }

    public void hidePinnedHeader() {
        if (this.headerView != null) {
            this.headerView.setVisibility(GONE);
        }
    }

    public void showPinnedHeader() {
        if (this.headerView != null) {
            this.headerView.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerShown) {
            // Drawn after super so the header paints over the rows.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // Reset to the top on each layout, then updatePinnedHeader shifts or hides it for the
            // current scroll position.
            headerView.layout(0, 0, headerWidth, headerHeight);
            updatePinnedHeader(getFirstVisiblePosition());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header is not a child, so it is measured here with the list's own specs.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    public boolean performClick() {
        // The result of super is ignored and the click is always reported as handled.
        super.performClick();
        return true;
    }

    public void setPinnedHeaderView(View view) {
        this.headerView = view;
        if (this.headerView != null) {
            // Sets the fading edge length to zero; requestLayout makes onMeasure and onLayout size
            // and place the new header.
            setFadingEdgeLength(0);
        }
        requestLayout();
    }
}

package jumpforward.foundation.resources.widget.swipeframe;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * Turns horizontal drags on ListView rows into swipe callbacks and leaves vertical drags to the
 * list.
 */
public class SwipeDetector implements View.OnTouchListener {

    /**
     * Raw pixels, not density-scaled: vertical travel above this never starts a swipe.
     */
    private static final float THRESHOLD_VERTICAL = 10.0f;

    private final ListView mListView;
    private final SwipeActionHandler mHandler;
    private final int mSlop;

    // Partially swiped item
    private View mSwipingView;
    private int mPosition;

    private float mDownX;
    private float mDownY;
    private boolean mSwiping;
    private SwipeAction mSwipeDetected = SwipeAction.None;

    public SwipeDetector(ListView listView, SwipeActionHandler handler) {
        this.mSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
        this.mListView = listView;
        this.mHandler = handler;
    }

    /**
     * True from the first swiping move until the next up or cancel.
     */
    public boolean isSwiped() {
        return mSwipeDetected != SwipeAction.None;
    }

    public SwipeAction getAction() {
        return mSwipeDetected;
    }

    public enum SwipeAction {
        LTR, RTL, TTB, BTT, None
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mSwipeDetected = SwipeAction.None;
                int childCount = mListView.getChildCount();
                // Positions exclude header rows, e.g. first visible 5 with 2 headers gives 3 for
                // child 0; negative while a header is under the finger.
                int listViewPosition = mListView.getFirstVisiblePosition() - mListView.getHeaderViewsCount();
                int[] listViewCoordinates = new int[2];
                mListView.getLocationOnScreen(listViewCoordinates);
                // Raw screen coordinates minus the list's screen origin give the list-local point
                // that getHitRect uses.
                int x = (int) event.getRawX() - listViewCoordinates[0];
                int y = (int) event.getRawY() - listViewCoordinates[1];
                Rect child = new Rect();
                // Skips children at footer positions, so footers are never swiped.
                int dataChildCount = Math.min(childCount, mListView.getCount()
                        - mListView.getFooterViewsCount() - mListView.getFirstVisiblePosition());
                for (int i = 0; i < dataChildCount; i++) {
                    View v = mListView.getChildAt(i);
                    v.getHitRect(child);
                    if(child.contains(x, y)) {
                        mSwipingView = v;
                        mPosition = listViewPosition + i;
                        break;
                    }
                }
                if (mSwipingView != null) {
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mHandler.onPressDown(mSwipingView, mPosition);
                }
                // Not consumed, so the list still gets the down event for scrolling and clicks.
                return false;

            case MotionEvent.ACTION_UP:
                boolean handled = false;
                if(mSwipingView != null && isSwiped()) {
                    mHandler.onPressUp(mSwipingView, mPosition);
                    handled = true;
                }
                reset();
                // Consumed only after a swipe, so a plain tap still reaches the list as a click.
                return handled;

            case MotionEvent.ACTION_CANCEL:
                if(mSwipingView != null && isSwiped()) {
                    mHandler.onCancel(mSwipingView, mPosition);
                }
                reset();
                break;

            case MotionEvent.ACTION_MOVE:
                if (mSwipingView == null) {
                    break;
                }
                float deltaX = event.getRawX() - mDownX;
                float deltaY = event.getRawY() - mDownY;
                // Starts once horizontal travel passes touch slop while vertical travel stays
                // within the threshold; after that, vertical motion no longer stops it.
                if(!mSwiping && Math.abs(deltaX) > mSlop && Math.abs(deltaY) <= THRESHOLD_VERTICAL) {
                    mSwiping = true;
                    // Keeps parents from stealing the rest of the gesture.
                    mListView.requestDisallowInterceptTouchEvent(true);
                    // Cancel ListView's touch (un-highlighting the item)
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (event.getActionIndex()
                                    << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    mListView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if(mSwiping) {
                    // Follows the current sign, so dragging back past the start switches
                    // direction; zero counts as RTL.
                    if(deltaX > 0) {
                        mSwipeDetected = SwipeAction.LTR;
                        mHandler.onLeftToRight(mSwipingView, deltaX, mPosition);
                    }
                    else {
                        mSwipeDetected = SwipeAction.RTL;
                        mHandler.onRightToLeft(mSwipingView, deltaX, mPosition);
                    }
                    mListView.invalidate();
                    // Consumed so the list does not scroll while a row is swiped.
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Leaves mPosition as is; it only means something while mSwipingView is set.
     */
    private void reset() {
        mSwipeDetected = SwipeAction.None;
        mDownX = 0f;
        mDownY = 0f;
        mSwipingView = null;
        mSwiping = false;
    }

    /**
     * The callback interface used by {@link SwipeDetector} to inform the client about
     * what has happened in the ListView.
     */
    public interface SwipeActionHandler {

        /**
         * Called to tell the client that the specified {@link View} has been pressed
         *
         * @param view the View associated with the item which is swiped
         * @param position the position of the View
         */
        void onPressDown(View view, int position);

        /**
         * Called to tell the client that the swipe on the specified {@link View} is cancelled
         * @param view the View associated with the item which is swiped
         * @param position the position of the View
         */
        void onCancel(View view, int position);

        void onPressUp(View view, int position);

        /**
         * Called to tell the client that a swipe from left to right has occurred
         *
         * @param view The view associated with the item which is swiped
         * @param deltaX The horizontal difference between the down-motion and the current motion event
         * @param position The position of the view in the list adapter
         */
        void onLeftToRight(View view, float deltaX, int position);

        /**
         * Called to tell the client that a swipe from right to left has occurred
         *
         * @param view The view associated with the item which is swiped
         * @param deltaX The horizontal difference between the down-motion and the current motion event
         * @param position The position of the view in the list adapter
         */
        void onRightToLeft(View view, float deltaX, int position);
    }

}

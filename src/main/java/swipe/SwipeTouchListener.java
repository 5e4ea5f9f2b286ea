package swipe;

import android.view.View;
import android.widget.ListView;

import jumpforward.foundation.resources.widget.swipeframe.SwipeDetector;

/**
 * Generation B's name of the row swipe detector ({@link SwipeDetector}): it turns horizontal drags
 * on a list's rows into {@link SwipeCallback} calls and leaves vertical drags to the list.
 */
public class SwipeTouchListener extends SwipeDetector {

    public SwipeTouchListener(ListView listView, SwipeCallback callback) {
        super(listView, new SwipeActionHandler() {
            @Override
            public void onPressDown(View view, int position) {
                callback.onSwipeEnd(view, position);
            }

            @Override
            public void onCancel(View view, int position) {
                callback.onSwipeOpened(view, position);
            }

            @Override
            public void onPressUp(View view, int position) {
                callback.onSwipeTap(view, position);
            }

            @Override
            public void onLeftToRight(View view, float deltaX, int position) {
                callback.onSwipeRelease(view, deltaX, position);
            }

            @Override
            public void onRightToLeft(View view, float deltaX, int position) {
                callback.onSwipeMove(view, deltaX, position);
            }
        });
    }

    /** True from the first swiping move until the gesture ends. */
    public boolean isSwipeEnabled() {
        return isSwiped();
    }

    /** The direction of the current swipe, None when no row is being swiped. */
    public SwipeDirection getSwipeDirection() {
        return SwipeDirection.valueOf(getAction().name());
    }

    public enum SwipeDirection {
        LTR, RTL, TTB, BTT, None
    }

    /**
     * What happens to a row: pressed (onSwipeEnd), gesture cancelled after a swipe (onSwipeOpened),
     * dragged right to left (onSwipeMove) or left to right (onSwipeRelease) by deltaX pixels, and
     * released after a swipe (onSwipeTap).
     */
    public interface SwipeCallback {
        void onSwipeEnd(View view, int position);

        void onSwipeOpened(View view, int position);

        void onSwipeMove(View view, float xFactor, int position);

        void onSwipeRelease(View view, float xFactor, int position);

        void onSwipeTap(View view, int position);
    }
}

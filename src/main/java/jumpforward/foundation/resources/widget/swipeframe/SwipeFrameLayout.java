package jumpforward.foundation.resources.widget.swipeframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * List row that hands every touch event to its swipe listener (a {@link SwipeDetector}) before its
 * children see it, so that a swipe is detected wherever on the row it starts; once the listener
 * reports the gesture as its own, the row takes the rest of it.
 */
public class SwipeFrameLayout extends FrameLayout {

    private View.OnTouchListener swipeTouchListener;

    public SwipeFrameLayout(Context context) {
        super(context);
    }

    public SwipeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSwipeTouchListener(View.OnTouchListener swipeTouchListener) {
        this.swipeTouchListener = swipeTouchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeTouchListener != null && swipeTouchListener.onTouch(this, ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeTouchListener != null && swipeTouchListener.onTouch(this, event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}

/*
 * Draws one text segment of a segmented control and keeps its background in step with selection
 * and touch. Binding captures the segment's screen position, computes corner radii, applies text
 * styling and margins, and shows the unselected look. setSelected then switches colours, either
 * instantly or through a colour animation whose listener rebuilds the background on each frame. A
 * touch listener shows a pressed background on unselected segments and restores it when a release
 * falls outside the bounds captured at bind time. The drawables and the touch listener read the
 * radii and screen location that binding stores.
 */
package segment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import control.SegmentItem;

import segmented_control.widget.custom.android.com.segmented_control.R;

import bottomCardData.NonNull;

import utils.SegmentUtils;

public class SegmentViewHolder extends SegmentItem<CharSequence> {

    private TextView label;
    /**
     * Corner radii used by every background built here, set in onSegmentBind.
     */
    private float[] radii;
    /**
     * Colour animation currently driving the background, if any; animateBackground ends and
     * detaches it before starting another.
     */
    private ValueAnimator animator;
    private final ValueAnimator.AnimatorUpdateListener animationListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Each frame's animated value is the interpolated background colour, while the stroke
            // still follows the current selection.
            int backgroundColor = ( int ) animation.getAnimatedValue();
            Drawable drawable = SegmentUtils.createBackground(getStrokeWidth(), isSelected() ? getSelectedStrokeColor() : getUnselectedStrokeColor(), backgroundColor, radii);
            setBackgroundDrawable(drawable);
        }

    };

    /**
     * Item view's top-left corner on screen, captured at bind time and compared against the raw
     * touch coordinates.
     */
    private int[] screenLocation;
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Selected segments don't react to presses; returning false lets the view's own touch
            // handling still run.
            if (isSelected()) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                setBackgroundDrawable(getPressedDrawable());
            } else if (((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL))
                    || ((event.getAction() == MotionEvent.ACTION_POINTER_UP) || (event.getAction() == MotionEvent.ACTION_OUTSIDE))) {
                // The normal background comes back only when the release lands outside the
                // segment; an inside release keeps the pressed look until a state change redraws
                // it.
                if (!SegmentUtils.isInBounds(event.getRawX(), event.getRawY(), screenLocation[0], screenLocation[1], getItemView().getMeasuredWidth(), getItemView().getMeasuredHeight())) {
                    setBackgroundDrawable(isSelected() ? getSelectedDrawable() : getUnselectedDrawable());
                }
            }
            return false;
        }
    };

    public SegmentViewHolder(@NonNull View itemView) {
        super(itemView);
        label = itemView.findViewById(R.id.item_segment_tv);
        itemView.setOnTouchListener(touchListener);
    }


    // Private methods.
    private void animateBackground(boolean select) {
        // end() jumps the old animation to its final colour before its listener is removed, so two
        // animators never write the background at once.
        if (animator != null) {
            animator.end();
            animator.removeUpdateListener(animationListener);
        }

        // Selecting animates from the focused colour, the same one the pressed drawable shows;
        // deselecting animates from the selected colour to the unselected one.
        animator = SegmentUtils.createColorAnimator(select ? getFocusedBackgroundColor() : getSelectedBackgroundColor(), select ? getSelectedBackgroundColor() : getUnselectedBackgroundColor());
        animator.addUpdateListener(animationListener);
        animator.setDuration(getSelectionAnimationDuration());
        animator.start();
    }

    /**
     * Pressed look: focused background colour with the stroke for the current selection.
     */
    private Drawable getPressedDrawable() {
        return SegmentUtils.createBackground(getStrokeWidth(), isSelected() ? getSelectedStrokeColor() : getUnselectedStrokeColor(), getFocusedBackgroundColor(), radii);
    }

    private Drawable getSelectedDrawable() {
        return SegmentUtils.createBackground(getStrokeWidth(), getSelectedStrokeColor(), getSelectedBackgroundColor(), radii);
    }

    private Drawable getUnselectedDrawable() {
        return SegmentUtils.createBackground(getStrokeWidth(), getUnselectedStrokeColor(), getUnselectedBackgroundColor(), radii);
    }

    /**
     * Tells updateState whether a previous background exists to animate from.
     */
    private boolean hasBackground() {
        return label.getBackground() != null;
    }

    // Instance methods.
    @Override
    public void setSelected(boolean select, boolean instant) {
        super.setSelected(select, instant);
        updateState(select, instant);
    }

    @Override
    protected void onSegmentBind(CharSequence data) {
        // Location is only refreshed here, so a segment that moves gets new bounds only when
        // rebound.
        captureLocation();
        label.setText(data);
        // Either all segments share the same four corner radii, or createPositionRadii derives
        // them from the absolute position, column count and item count.
        if (isRadiusForEverySegment()) {
            radii = SegmentUtils.createRadii(getTopLeftRadius(), getTopRightRadius(), getBottomRightRadius(), getBottomLeftRadius());
        } else {
            radii = SegmentUtils.createPositionRadii(getAbsolutePosition(), getColumnCount(), getItemCount(), getTopLeftRadius(), getTopRightRadius(), getBottomRightRadius(), getBottomLeftRadius());
        }
        // Starts unselected without instant mode; a fresh label has no background and is set
        // directly, while a rebound label animates from the selected to the unselected colour.
        updateState(false, false);
        // The text size is taken as raw pixels.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());

        if (getTypeface() != null) {
            label.setTypeface(getTypeface());
        }

        label.setPadding(getTextHorizontalPadding(), getTextVerticalPadding(), getTextHorizontalPadding(), getTextVerticalPadding());
        // The label's layout params must be MarginLayoutParams for this cast.
        ViewGroup.MarginLayoutParams lp = ( ViewGroup.MarginLayoutParams ) label.getLayoutParams();
        lp.setMargins(getSegmentHorizontalMargin(), getSegmentVerticalMargin(), getSegmentHorizontalMargin(), getSegmentVerticalMargin());
    }

    private void captureLocation() {
        screenLocation = new int[2];
        getItemView().getLocationOnScreen(screenLocation);
    }

    private void setBackgroundDrawable(Drawable drawable) {
        label.setBackground(drawable);
    }

    private void updateState(boolean select, boolean instant) {
        if (instant) {
            // An instant change sets background and text colour directly, without animation.
            setBackgroundDrawable(select ? getSelectedDrawable() : getUnselectedDrawable());
            label.setTextColor(select ? getSelectedTextColor() : getUnselectedTextColor());
            return;
        }

        // The first state change after inflation finds no background, so it sets the drawable
        // directly instead of animating.
        if (hasBackground()) {
            animateBackground(select);
        } else {
            setBackgroundDrawable(select ? getSelectedDrawable() : getUnselectedDrawable());
        }

        // The text colour switches at once even while the background is still animating.
        label.setTextColor(select ? getSelectedTextColor() : getUnselectedTextColor());
    }
}

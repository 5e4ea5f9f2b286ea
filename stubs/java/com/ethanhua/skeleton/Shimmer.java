/* Stand-in for the Skeleton library (com.ethanhua:skeleton, not served by any registry), written from the app's calls. */
package com.ethanhua.skeleton;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/** Wraps a placeholder view so that it pulses over the shimmer colour. */
final class Shimmer {

    private Shimmer() {
    }

    static View wrap(View placeholder, boolean shimmer, int duration, int colorRes) {
        if (!shimmer) {
            return placeholder;
        }
        FrameLayout frame = new FrameLayout(placeholder.getContext());
        if (colorRes != 0) {
            frame.setBackgroundColor(ContextCompat.getColor(placeholder.getContext(), colorRes));
        }
        frame.addView(placeholder);
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.4f);
        pulse.setDuration(duration);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        placeholder.startAnimation(pulse);
        return frame;
    }
}

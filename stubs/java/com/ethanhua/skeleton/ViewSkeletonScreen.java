/* Stand-in for the Skeleton library (com.ethanhua:skeleton, not served by any registry), written from the app's calls. */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Puts a placeholder layout in the place of a view until hidden. */
public class ViewSkeletonScreen implements SkeletonScreen {

    private final View actualView;
    private final Builder builder;
    private View skeletonView;

    ViewSkeletonScreen(Builder builder) {
        this.builder = builder;
        this.actualView = builder.view;
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) actualView.getParent();
        if (parent == null || (skeletonView != null && skeletonView.getParent() != null)) {
            return;
        }
        if (skeletonView == null) {
            View placeholder = LayoutInflater.from(actualView.getContext()).inflate(builder.layoutRes, parent, false);
            // In this stub the placeholder only pulses in alpha inside a plain frame, whereas the
            // library wraps it in a ShimmerLayout that sweeps a highlight across it.
            skeletonView = Shimmer.wrap(placeholder, builder.shimmer, builder.duration, builder.colorRes);
        }
        int index = parent.indexOfChild(actualView);
        ViewGroup.LayoutParams params = actualView.getLayoutParams();
        parent.removeView(actualView);
        parent.addView(skeletonView, index, params);
    }

    @Override
    public void hide() {
        if (skeletonView == null || skeletonView.getParent() == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        int index = parent.indexOfChild(skeletonView);
        parent.removeView(skeletonView);
        skeletonView.clearAnimation();
        parent.addView(actualView, index, actualView.getLayoutParams());
    }

    public static class Builder {
        private final View view;
        private int layoutRes;
        private int duration = 1000;
        private boolean shimmer = true;
        private int colorRes;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder color(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}

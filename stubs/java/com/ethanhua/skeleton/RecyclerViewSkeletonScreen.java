/* Stand-in for the Skeleton library (com.ethanhua:skeleton, not served by any registry), written from the app's calls. */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Fills a list with placeholder rows until hidden, then gives the list its adapter back. */
public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    /**
     * Always ten placeholder rows in this stub, whereas the library's builder lets callers set the
     * row count with count().
     */
    private static final int ROWS = 10;

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter actualAdapter;
    private final PlaceholderAdapter placeholderAdapter;

    RecyclerViewSkeletonScreen(Builder builder) {
        this.recyclerView = builder.recyclerView;
        this.actualAdapter = builder.adapter;
        this.placeholderAdapter = new PlaceholderAdapter(builder);
    }

    @Override
    public void show() {
        recyclerView.setAdapter(placeholderAdapter);
    }

    @Override
    public void hide() {
        recyclerView.setAdapter(actualAdapter);
    }

    private static class PlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Builder builder;

        PlaceholderAdapter(Builder builder) {
            this.builder = builder;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View placeholder = LayoutInflater.from(parent.getContext()).inflate(builder.layoutRes, parent, false);
            // In this stub the placeholder only pulses in alpha inside a plain frame, whereas the
            // library wraps it in a ShimmerLayout that sweeps a highlight across it.
            View row = Shimmer.wrap(placeholder, builder.shimmer, builder.duration, builder.colorRes);
            if (row != placeholder) {
                row.setLayoutParams(new RecyclerView.LayoutParams(placeholder.getLayoutParams()));
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return ROWS;
        }
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter adapter;
        private int layoutRes = com.ethanhua.skeleton.R.layout.layout_default_item_skeleton;
        private int duration = 1000;
        private boolean shimmer = true;
        private int colorRes;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            this.adapter = recyclerView.getAdapter();
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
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

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}

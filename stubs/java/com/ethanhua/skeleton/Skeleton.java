/* Stand-in for the Skeleton library (com.ethanhua:skeleton, not served by any registry), written from the app's calls. */
package com.ethanhua.skeleton;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Entry point: binds a skeleton builder to a list or to any view. */
public final class Skeleton {

    private Skeleton() {
    }

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}

/* Stand-in for the Skeleton library (com.ethanhua:skeleton, not served by any registry), written from the app's calls. */
package com.ethanhua.skeleton;

/** A placeholder that covers a view or a list until hidden. */
public interface SkeletonScreen {

    void show();

    void hide();
}

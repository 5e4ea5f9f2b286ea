/*
 * Abstract base fragment adding a public title source and two empty visibility hooks for
 * subclasses.
 */
package app.dordetra;

import base.BaseFragment;

public abstract class BaseScreenFragment extends BaseFragment {

    public TitleProvider titleProvider;

    public void onVisibilityChanged(boolean visible) {

    }

    public void onFirstVisible() {

    }
}

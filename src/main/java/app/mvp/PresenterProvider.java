/*
 * Looks up an activity's ViewPresenter and returns its registry holder, registering a new holder
 * on first request.
 */
package app.mvp;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.presenter.PresenterContainerProvider;

public class PresenterProvider {
    public static PresenterHolder presenterFor(@NonNull Activity activity) {
        return PresenterRegistry.holderFor(PresenterContainerProvider.getViewPresenter(activity));
    }
}

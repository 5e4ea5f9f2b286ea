/*
 * Holds the presenter and ViewPresenter for one registry key. createPresenter builds the class
 * through its no-argument constructor, wraps either reflection failure in a RuntimeException, then
 * binds the ViewPresenter to the registry before returning the presenter; each call replaces the
 * stored one.
 */
package app.mvp;

import arch.anmobile.mvp.View;

public class PresenterHolder {
    PresenterView presenter;
    private final PresenterRegistry registry;
    ViewPresenter viewPresenter;

    PresenterHolder(PresenterRegistry presenterRegistry, ViewPresenter viewPresenter2) {
        this.registry = presenterRegistry;
        this.viewPresenter = viewPresenter2;
    }

    public <T extends PresenterView<V>, V extends View> T createPresenter(Class<T> cls) {
        try {
            this.presenter = cls.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Unable to create instance of " + cls);
        } catch (IllegalAccessException e2) {
            throw new RuntimeException("Unable to create instance of " + cls);
        }
        this.viewPresenter.attach(this.registry);
        return (T) this.presenter;
    }
}

/*
 * Process-wide map from ViewPresenter keys to holders. holderFor returns a key's existing holder
 * or registers a new one; start, destroy and clearView forward to that holder's presenter and
 * ignore unknown keys, and destroy also unbinds the view side and drops the entry so the key
 * starts fresh next time.
 */
package app.mvp;

import java.util.HashMap;
import java.util.Map;

public class PresenterRegistry {
    private Map<String, PresenterHolder> presenters = new HashMap<>();

    private interface RegistryHolder {
        PresenterRegistry INSTANCE = new PresenterRegistry();
    }

    private PresenterRegistry() {
    }

    private PresenterHolder register(ViewPresenter viewPresenter) {
        PresenterHolder presenterHolder;
        if (!this.presenters.containsKey(viewPresenter.getKey())) {
            presenterHolder = new PresenterHolder(this, viewPresenter);
            this.presenters.put(viewPresenter.getKey(), presenterHolder);
        } else {
            presenterHolder = this.presenters.get(viewPresenter.getKey());
        }
        return presenterHolder;
    }

    private PresenterHolder find(String str) {
        return this.presenters.get(str);
    }

    /**
     * Canonical class name, so every instance of a class shares one key; anonymous and local
     * classes give null.
     */
    public static String keyOf(Object obj) {
        return obj.getClass().getCanonicalName();
    }

    public static PresenterHolder holderFor(ViewPresenter viewPresenter) {
        return RegistryHolder.INSTANCE.register(viewPresenter);
    }

    /**
     * Assumes createPresenter already ran for this key, since the holder's presenter field starts
     * null.
     */
    public void start(String str) {
        PresenterHolder find = find(str);
        if (find != null) {
            find.presenter.onStart();
        }
    }

    public void destroy(String str) {
        PresenterHolder find = find(str);
        if (find != null) {
            find.presenter.onStop();
            find.viewPresenter.unbind();
            this.presenters.remove(str);
        }
    }

    public void clearView(String str) {
        PresenterHolder find = find(str);
        if (find != null) {
            find.presenter.clearView();
        }
    }
}

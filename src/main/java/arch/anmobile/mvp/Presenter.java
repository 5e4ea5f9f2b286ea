package arch.anmobile.mvp;

/**
 * Base of the chat presenters, written from its callers. {@link ActivityMvp#create} builds a
 * presenter and calls onCreated; bindView hands it its view and calls onViewSafe, from which on
 * getView() is the bound view; onDestroy runs when the activity that holds it is destroyed, after
 * which getView() is null.
 */
public abstract class Presenter<V extends View> {

    private V view;

    protected abstract void onCreated();

    protected abstract void onViewSafe();

    protected abstract void onDestroy();

    public void bindView(V view) {
        this.view = view;
        onViewSafe();
    }

    public V getView() {
        return view;
    }

    void destroy() {
        onDestroy();
        view = null;
    }
}

/*
 * Binding side of a presenter with a fixed key; package-private attach forwards to bind so the
 * holder can link it.
 */
package app.mvp;

public abstract class ViewPresenter {
    private final String key;

    protected ViewPresenter(String str) {
        this.key = str;
    }

    public String getKey() {
        return this.key;
    }

    public abstract void bind(PresenterRegistry presenterRegistry);

    public abstract void unbind();

    void attach(PresenterRegistry presenterRegistry) {
        bind(presenterRegistry);
    }
}

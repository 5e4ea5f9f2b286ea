/*
 * Callback the store invokes, without arguments, after its message list changes.
 */
package app.chat.feed;

public interface ChangeListener {
    void onDataChanged();
}

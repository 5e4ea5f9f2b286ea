package app.contacts.ui;

/**
 * Callbacks for an index moving to a new value or being chosen.
 */
public interface PositionListener {
    void onIndexChanged(int inToIndex);
    void onIndexSelected(int inIndex);
}

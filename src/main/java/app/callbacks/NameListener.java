package app.callbacks;

/** Told a group's new name. */
public interface NameListener {
    void onNameChanged(String name);
}

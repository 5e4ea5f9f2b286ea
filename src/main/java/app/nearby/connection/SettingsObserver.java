package app.nearby.connection;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Basic ContentObserver implementation that will set a flag when a onChange() message is
 * received.
 */
final class SettingsObserver extends ContentObserver {
    final GservicesDelegate owner;

    SettingsObserver(GservicesDelegate owner, Handler handler) {
        // With a null Handler, onChange runs directly on the notifying thread.
        super(null);
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean z) {
        // Only marks the values as changed; the owner does the reading.
        GservicesDelegate.getChangedFlag(owner).set(true);
    }
}

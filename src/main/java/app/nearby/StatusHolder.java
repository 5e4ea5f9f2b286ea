/*
 * Wraps one Status so connection results can carry it; getStatus returns that same instance.
 */
package app.nearby;

import com.google.android.gms.common.api.Status;

import androidx.annotation.NonNull;

public final class StatusHolder {
    private final Status status;

    @Deprecated
    public StatusHolder(@NonNull Status status) {
        this.status = status;
    }

    @NonNull
    public Status getStatus() {
        return this.status;
    }
}

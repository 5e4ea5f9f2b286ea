package app.callbacks;

import com.pelvivio.chat.database.entities.GroupEntity;

import app.errors.ErrorInfo;

/** Told the group that was made, or why it wasn't. */
public interface GroupCallback {
    void onSuccess(GroupEntity group);

    void onError(ErrorInfo error);
}

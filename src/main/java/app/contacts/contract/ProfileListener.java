/*
 * Declares a contact profile view and its presenter. The presenter unblocks a contact and fetches
 * or updates an alias, and the view receives the results or errors.
 */
package app.contacts.contract;

import app.errors.ErrorInfo;
import app.messaging2.UserProfile;

/** A contact's profile: unblocking and the alias. */
public interface ProfileListener {
    interface View extends arch.anmobile.mvp.View {
        void onUnblocked();

        void onError(ErrorInfo error);

        void showAlias(UserProfile profile);

        void showAliasError(String message);

        void showAliasResult(String message);
    }

    interface Presenter {
        void unblock(Long contactId);

        void fetchAlias(Long id);

        void updateAlias(Long id, String alias);
    }
}

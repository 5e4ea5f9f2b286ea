/*
 * Defines the MVP pairing for a user profile screen. The presenter loads a profile by user id and
 * accepts or ignores that user's contact request. The view receives the profile, or an error
 * string, and a separate success or ACError result for request handling.
 */
package com.pelvivio.chat.views.contract;

import com.pelvivio.chat.models.ACError;
import app.messaging2.UserProfile;

public interface IUserProfileContract {
    interface View extends arch.anmobile.mvp.View {
        void onGetProfileSuccess(UserProfile contact);

        void onGetProfileFailed(String error);

        void onProfileActionResult(String error);

        void onHandleRequestSuccess();

        void onHandleRequestFailed(ACError error);
    }

    interface Presenter {
        void getContactProfile(Long userId);

        void handleRequestAccept(Long senderId);

        void handleRequestIgnore(Long senderId, String reasonForIgnore);
    }
}

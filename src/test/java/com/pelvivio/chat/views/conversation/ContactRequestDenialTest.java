package com.pelvivio.chat.views.conversation;

import com.vallelor.college.Finger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Messages (M1), a contact request denied: in the conversations that the drawer's Messages item
 * opens, coach1 ignores the stand-in's pending request from compliance1, which the stand-in then
 * no longer holds. (A class of its own: the chat's singletons outlive a test.)
 */
@RunWith(RobolectricTestRunner.class)
public class ContactRequestDenialTest extends MessagesScreen {

    @Test
    public void denyingAPendingRequestRemovesIt() throws Exception {
        openMessages();
        waitFor(() -> main.get().findViewById(com.pelvivio.chat.R.id.ignoreButton) != null);
        Finger.tap(main.get().findViewById(com.pelvivio.chat.R.id.ignoreButton));
        waitFor(() -> {
            try {
                return "[]".equals(chatApi("api/users/7/pending-requests").trim());
            } catch (Exception e) {
                return false;
            }
        });
    }
}

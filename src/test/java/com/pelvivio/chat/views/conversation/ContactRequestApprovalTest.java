package com.pelvivio.chat.views.conversation;

import com.pelvivio.chat.ActiveChat;
import com.vallelor.college.Finger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Messages (M1), contact requests: in the conversations that the drawer's Messages item opens,
 * coach1 accepts the stand-in's pending request from compliance1 (user 8), and the requester joins
 * the chat's contacts. (A class of its own: the chat's singletons outlive a test, and each test
 * class gets a fresh JVM.)
 */
@RunWith(RobolectricTestRunner.class)
public class ContactRequestApprovalTest extends MessagesScreen {

    @Test
    public void approvingAPendingRequestMakesTheRequesterAContact() throws Exception {
        openMessages();
        waitFor(() -> main.get().findViewById(com.pelvivio.chat.R.id.acceptButton) != null);
        Finger.tap(main.get().findViewById(com.pelvivio.chat.R.id.acceptButton));
        waitFor(() -> ActiveChat.Companion.getChatManager().getRoster().getValidUserFromRoster(8L) != null);
    }
}

package com.pelvivio.chat.views.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.pelvivio.chat.ActiveChat;
import com.pelvivio.chat.models.connections.MessageConnectionStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jumpforward.feature.signin.views.SignInActivity;
import session.SessionStore;

/**
 * Issue 33 item 1 (A6): the server ends coach1's session while the chat is connected. Coming back within the
 * hour of the last check, the main screen does not check again; the next time it checks, it finds the session
 * gone and the user reaches the sign-in screen. (A class of its own: the chat's singletons outlive a test.)
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSessionEndedTest extends MessagesScreen {

    @Test
    public void anEndedSessionLeadsBackToTheSignInScreen() throws Exception {
        signInToMain("coach1", "Coach#2025");
        waitFor(() -> ActiveChat.Companion.getChatManager().getConnectionManager().connectionStatus()
                == MessageConnectionStatus.CONNECTED);
        comeBack(); // verified with the server, which keeps the session for an hour
        while (nextStarted() != null) { }
        server.data.signOut(SessionStore.INSTANCE.getSessionHashKey());

        comeBack(); // within the hour of the last check: not checked, the chat's calls are refused
        assertEquals(null, nextStarted());
        comeBack(); // verified again: the session is gone
        Intent started = nextStarted();
        while (started != null && started.getComponent() == null) started = nextStarted();
        assertNotNull("nothing started on the ended session", started);
        assertEquals(SignInActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The user leaves the app and comes back to the main screen. */
    private void comeBack() throws InterruptedException {
        main.pause().stop().restart().resume();
        for (int i = 0; i < 100; i++) {
            idle();
            Thread.sleep(20);
        }
    }
}

package com.pelvivio.chat.views.conversation;

import static org.junit.Assert.assertEquals;

import com.pelvivio.chat.ActiveChat;
import com.pelvivio.chat.models.connections.MessageConnectionStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Messages for a user whose sport has no messenger (compliance1): the main screen starts the chat's
 * login, then the availability check logs the chat out while its settings are being fetched; the
 * fetched settings then start no XMPP login. (A class of its own: the chat's singletons outlive a
 * test.)
 */
@RunWith(RobolectricTestRunner.class)
public class ChatUnavailableTest extends MessagesScreen {

    @Test
    public void aChatLoggedOutDuringItsLoginStaysDisconnected() throws Exception {
        signInToMain("compliance1", "Comply#2025");
        waitFor(() -> ActiveChat.Companion.getChatManager().getLoginManager().getLoginUser() != null);
        for (int i = 0; i < 100; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(MessageConnectionStatus.DISCONNECTED,
                ActiveChat.Companion.getChatManager().getConnectionManager().connectionStatus());
    }
}

package com.pelvivio.chat.views.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvivio.chat.ActiveChat;
import com.pelvivio.chat.models.Conversation;
import com.pelvivio.chat.models.connections.MessageConnectionStatus;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.network.jumpforward.JFNetworkCookie;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import com.pelvivio.chat.views.chat.ChatActivity;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.form.MenuItemType;
import jumpforward.feature.dashboard.R;
import jumpforward.feature.dashboard.drawer.view.DrawerMenuView;
import jumpforward.feature.dashboard.views.MainActivity;
import jumpforward.feature.signin.views.SignInScreen;
import session.SessionStore;

/**
 * Messages (M1) against a real XMPP server: coach1 signs in, the chat signs in to the prosody that
 * the stand-in's api/xmpp/settings names, the drawer's Messages item opens the conversations, and a
 * message sent from the chat with a contact reaches the contact, whose answer the chat shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesXmppTest extends SignInScreen {

    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        if (main != null) main.pause().stop().destroy();
    }

    private MainActivity signInCoach() throws InterruptedException {
        SessionStore.accountState().setWalkThroughShown();
        enterAccount("coach1");
        enterPassword("Coach#2025");
        waitFor(activity::isFinishing);
        Intent started = shadowOf(activity).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, started).setup();
        idle();
        return main.get();
    }

    @Test
    public void aMessageToAContactIsAnsweredThroughTheServer() throws Exception {
        MainActivity screen = signInCoach();
        ((DrawerMenuView) screen.findViewById(R.id.drawer_menu)).selectNavItem(MenuItemType.CoachMessages);
        waitFor(() -> ActiveChat.Companion.getChatManager().getConnectionManager().connectionStatus()
                == MessageConnectionStatus.CONNECTED);

        // athlete1 (user 16, coach1's contact) on another client of the same server answers each
        // message in its thread, as the app does.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/xmpp/settings").openConnection();
        c.setRequestProperty("JF-Messaging-Authorize", JFNetworkCookie.sessionHashKey);
        JsonObject xmpp = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        String domain = xmpp.get("xmppDomain").getAsString();
        XMPPTCPConnection athlete = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(domain).setHostAddress(InetAddress.getByName(xmpp.get("serverHostName").getAsString()))
                .setPort(xmpp.get("xmppPort").getAsInt())
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required).build());
        athlete.connect();
        // The stand-in's chat token for athlete1 (api/users/16), the account's password.
        athlete.login("16", Integer.toHexString(("athlete1@" + domain).hashCode()));
        ChatManager.getInstanceFor(athlete).addIncomingListener((from, message, chat) -> {
            try {
                Message reply = new Message(from, "Got it: " + message.getBody());
                reply.setThread(message.getThread());
                chat.send(reply);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        try {
            waitFor(() -> ActiveChat.Companion.getChatManager().getRoster().getValidUserFromRoster(16L) != null);
            ContactItem contact = ActiveChat.Companion.getChatManager().getRoster().getValidUserFromRoster(16L);
            ActiveChat.Companion.getChatManager().newConversationComponent(new Conversation(contact));
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
            MessageInput input = chat.findViewById(com.pelvivio.chat.R.id.input_view);
            input.getInputEditText().setText("Practice at 4");
            input.getButton().performClick();

            MessagesListAdapter<?> messages = (MessagesListAdapter<?>)
                    ((MessagesList) chat.findViewById(com.pelvivio.chat.R.id.messages_list)).getAdapter();
            waitFor(() -> messages.getItemCount() > 0 && "Got it: Practice at 4".equals(messages.getMessage(0).getText()));
        } finally {
            athlete.disconnect();
        }
    }
    @Test
    public void composeMessageOpensTheContactsPicker() throws Exception {
        MainActivity screen = signInCoach();
        ((DrawerMenuView) screen.findViewById(R.id.drawer_menu)).selectNavItem(MenuItemType.CoachMessages);
        waitFor(() -> ActiveChat.Companion.getChatManager().getConnectionManager().connectionStatus()
                == MessageConnectionStatus.CONNECTED);
        idle();
        shadowOf(screen).clickMenuItem(com.pelvivio.chat.R.id.compose_message);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.pelvivio.chat.views.contact.ContactsPickerActivity.class.getName(), picker.getComponent().getClassName());
        ActivityController<com.pelvivio.chat.views.contact.ContactsPickerActivity> contacts =
                Robolectric.buildActivity(com.pelvivio.chat.views.contact.ContactsPickerActivity.class, picker).setup();
        try {
            assertTrue(contacts.get().findViewById(com.pelvivio.chat.R.id.main_layout) != null);
        } finally {
            contacts.pause().stop().destroy();
        }
    }
}

package com.pelvivio.chat.views.conversation;

import com.pelvivio.chat.views.chat.ChatActivity;
import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.List;
import com.pelvivio.chat.views.contact.ContactsPickerActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetAddress;

import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Messages (M1) against a real XMPP server: coach1 signs in, the chat signs in to the prosody that
 * the stand-in's api/xmpp/settings names, the drawer's Messages item opens the conversations, the
 * compose button's picker starts a chat with one ticked contact, and a message sent there reaches
 * the contact, whose answer the chat lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesXmppTest extends MessagesScreen {

    @Test
    public void aNewChatWithAContactIsAnsweredThroughTheServer() throws Exception {
        openMessages();

        // athlete1 (user 16, coach1's contact) on another client of the same server answers each
        // message in its thread, as the app does.
        JsonObject xmpp = JsonParser.parseString(chatApi("api/xmpp/settings")).getAsJsonObject();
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
            ContactsPickerActivity picker = composeMessage();
            pick(picker, "Sam Athlete");
            tapMenuItem(picker, com.pelvivio.chat.R.id.action_selection_done);
            ChatActivity chat = follow(picker, ChatActivity.class);
            MessageInput input = chat.findViewById(com.pelvivio.chat.R.id.input_view);
            input.getInputEditText().setText("Practice at 4");
            Finger.tap(input.getButton());

            // The newest message, the list's first row (at its bottom), is the athlete's answer.
            MessagesList messages = chat.findViewById(com.pelvivio.chat.R.id.messages_list);
            waitFor(() -> {
                List<String> rows = Rows.read(messages, MessagesXmppTest::text);
                return !rows.isEmpty() && rows.get(0).contains("Got it: Practice at 4");
            });
        } finally {
            athlete.disconnect();
        }
    }

    /** The texts a row shows, one after another. */
    private static String text(View row) {
        if (row instanceof TextView) return row.isShown() ? ((TextView) row).getText() + " " : "";
        StringBuilder all = new StringBuilder();
        for (int i = 0; row instanceof ViewGroup && i < ((ViewGroup) row).getChildCount(); i++) {
            all.append(text(((ViewGroup) row).getChildAt(i)));
        }
        return all.toString();
    }
}

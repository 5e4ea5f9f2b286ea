package com.pelvivio.chat.views.conversation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.pelvivio.chat.R;
import com.pelvivio.chat.views.chat.ChatActivity;
import com.pelvivio.chat.views.contact.ContactsPickerActivity;
import com.pelvivio.chat.views.group.CreateGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Messages (M1), a new group: from the Messages screen's compose button coach1 ticks two contacts
 * and names the group, whose chat then opens; the stand-in holds the channel with both members.
 * (A class of its own: the chat's singletons outlive a test.)
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesGroupTest extends MessagesScreen {

    @Test
    public void twoTickedContactsBecomeANewGroup() throws Exception {
        openMessages();
        ContactsPickerActivity picker = composeMessage();
        pick(picker, "Sam Athlete");
        pick(picker, "Kim Officer");
        tapMenuItem(picker, R.id.action_selection_done);
        CreateGroupActivity form = follow(picker, CreateGroupActivity.class);
        ((EditText) form.findViewById(R.id.group_name_edit_text)).setText("Travel squad");
        idle();
        tapMenuItem(form, R.id.submit_group_info);
        waitFor(form::isFinishing);
        follow(form, ChatActivity.class);
        String channels = chatApi("api/users/7/channels");
        assertTrue(channels, channels.matches("(?s).*\"naturalName\":\"Travel squad\".*\"userId\":16.*\"userId\":9.*"));
    }
}

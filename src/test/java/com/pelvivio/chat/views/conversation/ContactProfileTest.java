package com.pelvivio.chat.views.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelvivio.chat.R;
import com.vallelor.college.Finger;
import com.pelvivio.chat.views.contact.ContactsPickerActivity;
import com.pelvivio.chat.views.contact.UserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Messages (M1), a contact's profile: from the compose button's picker coach1 opens a contact's
 * profile, which the stand-in fills. (A class of its own: the chat's singletons outlive a test.)
 */
@RunWith(RobolectricTestRunner.class)
public class ContactProfileTest extends MessagesScreen {

    @Test
    public void aContactsProfileShowsTheirDetails() throws Exception {
        openMessages();
        ContactsPickerActivity picker = composeMessage();
        Finger.tap(pick(picker, "Sam Athlete").findViewById(R.id.contact_profile));
        UserProfileActivity profile = follow(picker, UserProfileActivity.class);
        TextView email = profile.findViewById(R.id.profile_email_text_view);
        waitFor(() -> email.getText().length() > 0);
        assertEquals("athlete1@college.example", email.getText().toString());
        assertTrue(((TextView) profile.findViewById(R.id.profile_username_text_view)).getText().toString().contains("Sam Athlete"));
        assertFalse(profile.findViewById(R.id.profile_request_accept_button).isShown());
    }
}

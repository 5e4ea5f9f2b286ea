package com.pelvivio.chat.views.conversation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.vallelor.college.Finger;
import com.pelvivio.chat.database.entities.RecentMessage;
import com.pelvivio.chat.views.chat.ChatActivity;
import com.pelvivio.chat.views.group.GroupInfoEditorActivity;
import com.pelvivio.chat.views.group.GroupSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Messages (M1), group settings, opened from a group's chat in the Messages screen: coach1 sees the
 * members, renames a group they own and leaves one they are a member of; the stand-in's channels
 * show each change. (A class of its own: the chat's singletons outlive a test.)
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsTest extends MessagesScreen {

    /** Opens the group [groupId]'s chat from the Messages screen, then its settings. */
    private GroupSettingsActivity openGroupSettings(long groupId) throws Exception {
        ListView conversations = main.get().findViewById(R.id.messages_paged_list_view);
        clickRow(conversations, item -> item instanceof RecentMessage && ((RecentMessage) item).getIsGroupChat()
                && groupId == ((RecentMessage) item).getUserOrGroupId());
        ChatActivity chat = follow(main.get(), ChatActivity.class);
        tapMenuItem(chat, R.id.chat_profile);
        GroupSettingsActivity settings = follow(chat, GroupSettingsActivity.class);
        TextView count = settings.findViewById(R.id.group_settings_total_member_count_text_view);
        waitFor(() -> count.getText().length() > 0);
        return settings;
    }

    @Test
    public void membersRenameAndLeave() throws Exception {
        openMessages();
        // Soccer Team (501): coach1 owns it, with athlete1.
        GroupSettingsActivity settings = openGroupSettings(501);
        assertTrue(((TextView) settings.findViewById(R.id.group_settings_total_member_count_text_view)).getText().toString().startsWith("2 "));
        // The name row's chevron: the name itself scrolls and keeps its touches.
        Finger.tap(settings.findViewById(R.id.group_settings_name_edit));
        GroupInfoEditorActivity editor = follow(settings, GroupInfoEditorActivity.class);
        ((EditText) editor.findViewById(R.id.group_info_edit_text)).setText("Soccer Squad");
        idle();
        tapMenuItem(editor, R.id.submit_group_info);
        waitFor(editor::isFinishing);
        assertTrue(chatApi("api/channels/501").contains("Soccer Squad"));

        // Compliance Desk (502): compliance1 owns it; coach1 leaves it.
        settings = openGroupSettings(502);
        Finger.tap(settings.findViewById(R.id.group_settings_action_button));
        idle();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's buttons: Cancel (positive), Leave (negative).
        Finger.tap(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        waitFor(() -> {
            try {
                return !chatApi("api/users/7/channels").contains("compliance-desk");
            } catch (Exception e) {
                return false;
            }
        });
        assertFalse(chatApi("api/users/7/channels").contains("\"channelId\":502"));
    }
}

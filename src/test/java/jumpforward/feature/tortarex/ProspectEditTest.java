/*
 * Drives whole edit flows on a prospect's profile under Robolectric. Each test opens the profile
 * through the inherited launcher path, opens a tab, taps an edit control, and builds the editor
 * from the intent the profile recorded. Started screens are only recorded, not launched, so the
 * test builds each one and hands its result back with receiveResult. A result goes first from a
 * sub-screen to its editor, then from the editor to the profile, and the test then waits for the
 * tab to show the new text. The refusal tests end the session on the server before pressing Save,
 * and expect the session-expired alert with the editor still open. save and
 * assertRefusedWithTheServersMessage are the two ways an editor flow ends; editAddress nests the
 * address screen inside an editor and ends in save.
 */
package jumpforward.feature.tortarex;

import com.vallelor.college.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import jumpforward.feature.tortarex.ui.tabs.common.address.HomeAddressActivity;
import jumpforward.feature.tortarex.ui.tabs.contactinfo.ContactInfoEditActivity;
import jumpforward.feature.tortarex.ui.tabs.contactinfo.WebLinksEditActivity;
import jumpforward.feature.tortarex.ui.tabs.myjf.BasicInfoEditActivity;
import jumpforward.feature.tortarex.ui.tabs.myjf.VerifyHeightWeightActivity;
import jumpforward.feature.tortarex.ui.tabs.notes.NoteDetailsActivity;
import jumpforward.feature.tortarex.ui.tabs.profile.AthleticRelatedEditActivity;
import jumpforward.feature.tortarex.ui.tabs.profile.PersonalInfoEditActivity;
import jumpforward.foundation.resources.form.view.FormEditActivity;
import session.SessionStore;

/**
 * R3-R5 from a Prospects row: each section is edited on the editor its tab opens, saved to the
 * stand-in, and read back by the tab's reload.
 */
@RunWith(RobolectricTestRunner.class)
public class ProspectEditTest extends ProspectProfileScreen {

    /** Presses the editor's Save and waits until it closes with RESULT_OK. */
    private static void save(FormEditActivity editor) throws Exception {
        // tapItem first idles the main looper briefly, so the action bar has made the Save item's
        // view before the tap reaches it.
        tapItem(editor, FormEditActivity.SAVE_ITEM_ID);
        // The save reaches the server asynchronously, so the editor finishes some time after the
        // tap; reading the result code before that would not see the code the save sets.
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    public void personalAndAthleticInfoWithAVerifiedWeightReadBack() throws Exception {
        // The first argument is the text of the Prospects row, last name first; the second is the
        // name the profile header must show before openProfile returns.
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("Profile").requireView();
        // The tab fills asynchronously, so both values are awaited; "130 lbs" is the starting
        // weight that the athletic edit later changes.
        waitFor(() -> ProfileTabsTest.shown(root, "Ave") != null && ProfileTabsTest.shown(root, "130 lbs") != null);
        assertNotNull(ProfileTabsTest.shown(root, "Female"));

        Finger.tap(root.findViewById(R.id.edit_personal_info));
        idle();
        // The edit tap records the editor's intent on the profile activity; start checks that its
        // component is PersonalInfoEditActivity before building it.
        Intent personal = nextFromProfile();
        PersonalInfoEditActivity info = start(PersonalInfoEditActivity.class, personal);
        View fields = info.findViewById(R.id.edit_field_list);
        ProfileTabsTest.<EditText>field(fields, "Nickname", R.id.edit_item_value).setText("Birdie");
        save(info);
        // The profile is handed the editor's result here. "Female" is checked again after the
        // nickname appears, to show that fields left unedited survive the read-back.
        shadowOf(profile.get()).receiveResult(personal, Activity.RESULT_OK, null);
        waitFor(() -> ProfileTabsTest.shown(root, "Birdie") != null);
        assertNotNull(ProfileTabsTest.shown(root, "Female"));

        Finger.tap(root.findViewById(R.id.edit_athletic_related));
        idle();
        Intent athletic = nextFromProfile();
        AthleticRelatedEditActivity sports = start(AthleticRelatedEditActivity.class, athletic);
        View rows = sports.findViewById(R.id.edit_field_list);
        // The weight text sits deep inside its row, so the walk climbs parents until it reaches
        // the view with a click listener, as clickable does.
        View weight = (View) ProfileTabsTest.shown(rows, "130 lbs").getParent();
        while (!weight.hasOnClickListeners()) weight = (View) weight.getParent();
        Finger.tap(weight);
        idle();
        // The weight row is opened from the athletic editor, not from the profile, so the
        // verification screen's intent is read from that editor.
        Intent verifyIntent = shadowOf(sports).getNextStartedActivity();
        VerifyHeightWeightActivity verify = start(VerifyHeightWeightActivity.class, verifyIntent);
        // The verification screen is expected to open with its height dropdown hidden, so only the
        // weight is entered.
        assertFalse(verify.findViewById(R.id.edit_height_dropdown).isShown());
        ((EditText) verify.findViewById(R.id.edit_weight)).setText("135");
        Finger.tap(verify.findViewById(R.id.edit_verified));
        ((EditText) verify.findViewById(R.id.edit_description)).setText("Weighed at camp");
        save(verify);
        // Unlike the handoffs to the profile, this one passes the verification screen's result
        // intent, which carries the entered weight, the verified flag and the description back to
        // the athletic editor before its own save.
        shadowOf(sports).receiveResult(verifyIntent, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        idle();
        save(sports);
        shadowOf(profile.get()).receiveResult(athletic, Activity.RESULT_OK, null);
        waitFor(() -> ProfileTabsTest.shown(root, "135 lbs") != null);
        // The verified marker is drawn as an icon (a replacement span over "{verified}").
        Spanned weightText = (Spanned) ProfileTabsTest.shown(root, "135 lbs").getText();
        // The "{verified}" placeholder stays in the text under the span, so indexOf finds where
        // the icon starts and exactly one ReplacementSpan must cover its first character.
        int marker = weightText.toString().indexOf("{verified}");
        assertEquals(1, weightText.getSpans(marker, marker + 1, ReplacementSpan.class).length);
        assertNotNull(ProfileTabsTest.shown(root, "Weighed at camp"));
    }

    /** Athletic info saved after the server ended the session: the editor shows the server's message. */
    @Test
    public void athleticInfoRefusedByTheServerShowsItsMessage() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("Profile").requireView();
        waitFor(() -> ProfileTabsTest.shown(root, "130 lbs") != null);
        Finger.tap(root.findViewById(R.id.edit_athletic_related));
        idle();
        // Nothing is edited before Save; the refusal comes from the ended session, not from the
        // form's contents.
        assertRefusedWithTheServersMessage(start(AthleticRelatedEditActivity.class, nextFromProfile()));
    }

    /** The nearest view holding [text] that reacts to a click. */
    private static View clickable(View root, String text) {
        // The text must be on screen, and some ancestor of it must handle clicks; the walk stops
        // at the first view that does, which is what a finger on that text would trigger.
        View v = ProfileTabsTest.shown(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /**
     * Taps the editor's address row showing [shown], enters [line] and [city] (state Texas) on the
     * address screen it opens, hands the result back and saves the editor.
     */
    private void editAddress(FormEditActivity editor, String shown, String line, String city) throws Exception {
        Finger.tap(clickable(editor.findViewById(R.id.edit_field_list), shown));
        idle();
        // The address row starts the address screen from the editor, so its intent is taken from
        // the editor rather than from the profile.
        Intent addressIntent = shadowOf(editor).getNextStartedActivity();
        HomeAddressActivity address = start(HomeAddressActivity.class, addressIntent);
        EditText first = address.findViewById(R.id.edit_line_first);
        // The country's states load after the address; the typed state is matched against them.
        waitFor(() -> shown.equals(first.getText().toString()) && !ShadowDialog.getLatestDialog().isShowing());
        // Typing starts only after the wait has seen the loaded first line, so the loaded address
        // cannot overwrite what is entered here.
        first.setText(line);
        ((EditText) address.findViewById(R.id.edit_city)).setText(city);
        ((EditText) address.findViewById(R.id.edit_state)).setText("Texas");
        // Done finishes the address screen with a result intent holding the entered address, which
        // is passed to the editor before the editor is saved.
        tapItem(address, R.id.done);
        waitFor(address::isFinishing);
        shadowOf(editor).receiveResult(addressIntent, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        idle();
        save(editor);
    }

    @Test
    public void homeAddressAndWebLinksEditedFromTheContactTabReadBack() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("Contact information").requireView();
        // The tab must first show the seeded street line, because editAddress finds the editor's
        // address row by that same text.
        waitFor(() -> ProfileTabsTest.shown(root, "12 Oak Rd") != null);

        Finger.tap(root.findViewById(R.id.edit_contact_info));
        idle();
        Intent contact = nextFromProfile();
        ContactInfoEditActivity editor = start(ContactInfoEditActivity.class, contact);
        editAddress(editor, "12 Oak Rd", "40 Elm St", "Austin");
        shadowOf(profile.get()).receiveResult(contact, Activity.RESULT_OK, null);
        waitFor(() -> ProfileTabsTest.shown(root, "40 Elm St") != null);
        assertNotNull(ProfileTabsTest.shown(root, "Austin"));
        // The state is Texas because editAddress always types it, whatever city is passed.
        assertNotNull(ProfileTabsTest.shown(root, "Texas"));

        Finger.tap(root.findViewById(R.id.edit_web_links));
        idle();
        Intent links = nextFromProfile();
        WebLinksEditActivity web = start(WebLinksEditActivity.class, links);
        // The Instagram row's input is found by its label and its value view id, then overwritten.
        ProfileTabsTest.<EditText>field(web.findViewById(R.id.edit_field_list), "Instagram", R.id.edit_item_value)
                .setText("instagram.com/averyb");
        save(web);
        shadowOf(profile.get()).receiveResult(links, Activity.RESULT_OK, null);
        waitFor(() -> ProfileTabsTest.shown(root, "instagram.com/averyb") != null);
    }

    /** Contact info saved after the server ended the session: the editor shows the server's message. */
    @Test
    public void contactInfoRefusedByTheServerShowsItsMessage() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("Contact information").requireView();
        waitFor(() -> ProfileTabsTest.shown(root, "12 Oak Rd") != null);
        Finger.tap(root.findViewById(R.id.edit_contact_info));
        idle();
        assertRefusedWithTheServersMessage(start(ContactInfoEditActivity.class, nextFromProfile()));
    }

    /** Web links saved after the server ended the session: the editor shows the server's message and stays open. */
    @Test
    public void webLinksRefusedByTheServerShowItsMessage() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("Contact information").requireView();
        waitFor(() -> ProfileTabsTest.shown(root, "12 Oak Rd") != null);
        Finger.tap(root.findViewById(R.id.edit_web_links));
        idle();
        WebLinksEditActivity web = start(WebLinksEditActivity.class, nextFromProfile());
        ProfileTabsTest.<EditText>field(web.findViewById(R.id.edit_field_list), "Instagram", R.id.edit_item_value)
                .setText("instagram.com/averyb");
        assertRefusedWithTheServersMessage(web);
    }

    /** Presses Save after the server ended the session: the server's message shows and the editor stays open. */
    private void assertRefusedWithTheServersMessage(FormEditActivity editor) throws Exception {
        // Only the server's session is ended; the app still holds its session key, so the save
        // request is still sent and the server answers with its expiry message.
        server.data.signOut(SessionStore.INSTANCE.getSessionHashKey());
        tapItem(editor, FormEditActivity.SAVE_ITEM_ID);
        // The alert only appears after the server's answer arrives, so the wait needs an alert
        // that both exists and is showing.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Your session has expired. Please sign in again.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A refused save leaves the editor open, so what was typed is still there to retry.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void myJfBasicInfoAndANoteReadBack() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("My JF").requireView();
        // The notes and the basic info load apart; the editor is opened with the basic info the tab holds.
        waitFor(() -> ProfileTabsTest.shown(root, "Strong first touch") != null
                && ProfileTabsTest.shown(root, "Preferred name") != null);
        // The tab counts the prospect's evaluation workflows: the seed's one skill evaluation.
        TextView evaluations = root.findViewById(R.id.evaluations_records);
        // The count text must read exactly "1 record"; it fills after the tab's other content.
        waitFor(() -> "1 record".equals(evaluations.getText().toString()));

        Finger.tap(root.findViewById(R.id.edit_basic_info));
        idle();
        Intent basic = nextFromProfile();
        BasicInfoEditActivity editor = start(BasicInfoEditActivity.class, basic);
        // The basic-info editor fills its fields after it starts, so the field is looked up only
        // once its label is shown.
        waitFor(() -> ProfileTabsTest.shown(editor.findViewById(R.id.edit_field_list), "Preferred name") != null);
        ProfileTabsTest.<EditText>field(editor.findViewById(R.id.edit_field_list), "Preferred name", R.id.edit_item_value)
                .setText("Aves");
        save(editor);
        shadowOf(profile.get()).receiveResult(basic, Activity.RESULT_OK, null);
        waitFor(() -> ProfileTabsTest.shown(root, "Aves") != null);

        Finger.tap(root.findViewById(R.id.add_note));
        idle();
        Intent add = nextFromProfile();
        NoteDetailsActivity note = start(NoteDetailsActivity.class, add);
        ((EditText) note.findViewById(R.id.note_editor)).setText("Called about the spring visit.");
        // Tapping the date field opens a DatePickerDialog, taken as the latest dialog; updateDate
        // sets the date and the positive button confirms it.
        Finger.tap(note.findViewById(R.id.obtained_on_date_picker));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2025, 9, 2);
        Finger.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        // Notes are not saved through save(), because the note screen finishes with RESULT_ADDED
        // instead of RESULT_OK; the same code is then passed to the profile.
        tapItem(note, FormEditActivity.SAVE_ITEM_ID);
        waitFor(note::isFinishing);
        assertEquals(NoteDetailsActivity.RESULT_ADDED, shadowOf(note).getResultCode());
        shadowOf(profile.get()).receiveResult(add, NoteDetailsActivity.RESULT_ADDED, null);
        waitFor(() -> ProfileTabsTest.shown(root, "Called about the spring visit.") != null);
    }

    /** A note saved after the server ended the session: the note screen shows the server's message. */
    @Test
    public void aNoteRefusedByTheServerShowsItsMessage() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("My JF").requireView();
        waitFor(() -> ProfileTabsTest.shown(root, "Preferred name") != null);
        Finger.tap(root.findViewById(R.id.add_note));
        idle();
        NoteDetailsActivity note = start(NoteDetailsActivity.class, nextFromProfile());
        ((EditText) note.findViewById(R.id.note_editor)).setText("Called about the spring visit.");
        Finger.tap(note.findViewById(R.id.obtained_on_date_picker));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2025, 9, 2);
        Finger.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        // The note is filled in exactly as in the passing note test, so the ended session is the
        // only difference.
        assertRefusedWithTheServersMessage(note);
    }

    /** Basic info saved after the server ended the session: the editor shows the server's message. */
    @Test
    public void myJfBasicInfoRefusedByTheServerShowsItsMessage() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("My JF").requireView();
        waitFor(() -> ProfileTabsTest.shown(root, "Preferred name") != null);
        Finger.tap(root.findViewById(R.id.edit_basic_info));
        idle();
        BasicInfoEditActivity editor = start(BasicInfoEditActivity.class, nextFromProfile());
        waitFor(() -> ProfileTabsTest.shown(editor.findViewById(R.id.edit_field_list), "Preferred name") != null);
        ProfileTabsTest.<EditText>field(editor.findViewById(R.id.edit_field_list), "Preferred name", R.id.edit_item_value)
                .setText("Aves");
        assertRefusedWithTheServersMessage(editor);
    }

    @Test
    public void myJfHomeAddressEditedOnTheBasicInfoEditorReadsBack() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("My JF").requireView();
        // Both the home address and the club are awaited, so the basic info and the club list have
        // loaded before the editor opens.
        waitFor(() -> ProfileTabsTest.shown(root, "7 Pine Ct") != null && ProfileTabsTest.shown(root, "Lone Star FC") != null);

        Finger.tap(root.findViewById(R.id.edit_basic_info));
        idle();
        Intent basic = nextFromProfile();
        BasicInfoEditActivity editor = start(BasicInfoEditActivity.class, basic);
        // The editor's address row is found by the same text the tab showed, so the wait makes
        // sure the editor has loaded it.
        waitFor(() -> ProfileTabsTest.shown(editor.findViewById(R.id.edit_field_list), "7 Pine Ct") != null);
        editAddress(editor, "7 Pine Ct", "18 Cedar Ln", "Round Rock");
        shadowOf(profile.get()).receiveResult(basic, Activity.RESULT_OK, null);
        waitFor(() -> ProfileTabsTest.shown(root, "18 Cedar Ln") != null);
        assertNotNull(ProfileTabsTest.shown(root, "Round Rock"));
        assertNotNull(ProfileTabsTest.shown(root, "Texas"));

        // The questionnaire's club, deleted once confirmed, leaves the tab.
        waitFor(() -> ProfileTabsTest.shown(root, "Gulf Coast Strikers") != null && root.findViewById(R.id.delete_button) != null);
        Finger.tap(root.findViewById(R.id.delete_button));
        // The confirmation is an androidx AlertDialog, so it is fetched as the latest dialog
        // through ShadowDialog and cast; its positive button confirms the delete.
        Finger.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> ProfileTabsTest.shown(root, "Gulf Coast Strikers") == null);
    }
}

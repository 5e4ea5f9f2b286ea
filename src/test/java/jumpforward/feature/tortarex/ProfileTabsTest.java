/*
 * Drives the prospect profile's Family, Notes, Profile history and Olympic events tabs under
 * Robolectric. Each test opens one profile and one tab, then starts the editor the tab launches
 * from the intent the profile recorded. It fills and saves the editor, then hands the editor's
 * result back to the profile with receiveResult and waits for the tab to show the change. The
 * helpers shown, containing and field locate views by the text a user can see, not by adapter
 * data, so every check depends on views being shown and laid out.
 */
package jumpforward.feature.tortarex;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jumpforward.foundation.resources.form.view.FormEditActivity;
import jumpforward.feature.tortarex.ui.tabs.family.EditFamilyMemberActivity;
import jumpforward.feature.tortarex.ui.tabs.family.EditSiblingsActivity;
import jumpforward.feature.tortarex.ui.tabs.notes.NoteDetailsActivity;
import jumpforward.feature.tortarex.ui.tabs.olympicevents.AddNewOlympicEventActivity;

/**
 * Jobs of the profile's list tabs from a Prospects row: R6 the Family tab lists the guardians,
 * adds one (EditFamilyMemberActivity) and edits the siblings; R15 a note added from the Notes tab lists; R19 the History
 * tab lists the prospect's history, narrowed by its filter; R18 an olympic event is added, then deleted. R15's note is then edited and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabsTest extends ProspectProfileScreen {

    /** The first text view under [root] holding [text] that a user sees in the window, a list's rows read as a user scrolls it. */
    static TextView shown(View root, String text) {
        // Calls idle before the search so that views changed by a just-delivered result or load
        // are in place; waitFor lambdas call this on every poll.
        idle();
        return containing(root, text);
    }

    /**
     * Depth-first search that skips any view that is not shown or has a zero width or height, so
     * hidden or not-yet-laid-out text never matches. For a RecyclerView it asks Rows.find for the
     * first row holding the text, then searches that row again so the TextView itself is returned,
     * not the row.
     */
    private static TextView containing(View v, String text) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) return null;
        if (v instanceof RecyclerView) {
            try {
                return containing(Rows.find((ViewGroup) v, row -> containing(row, text) != null), text);
            } catch (AssertionError noRow) {
                return null;
            }
        }
        // The match is on a substring, so "Quick feet" also matches both longer note texts. A
        // TextView is tested before any of its children, and the first match in child order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = containing(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row view holding the field labelled [label] and a view of id [input]. */
    static <T extends View> T field(View list, String label, int input) {
        // Climbs from the label's parent until an ancestor holds the input id, so a label and its
        // input may sit at different depths. The label must be shown, because shown returns null
        // otherwise.
        View row = (View) shown(list, label).getParent();
        while (row.findViewById(input) == null) row = (View) row.getParent();
        return row.findViewById(input);
    }

    @Test
    public void theFamilyTabListsGuardiansAndAddsOne() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("Family").requireView();
        // The guardians arrive from the server asynchronously, so the test polls until the listed
        // mother appears before it touches the tab.
        waitFor(() -> shown(root, "Dana") != null);

        Finger.tap(root.findViewById(R.id.add_family_member));
        idle();
        Intent add = nextFromProfile();
        assertEquals(EditFamilyMemberActivity.class.getName(), add.getComponent().getClassName());
        EditFamilyMemberActivity editor = Robolectric.buildActivity(EditFamilyMemberActivity.class, add).setup().get();
        View list = editor.findViewById(R.id.edit_family_list_view);
        Spinner type = field(list, "Type", R.id.edit_item_dropdown);
        // Selects the entry at position 1 in both dropdowns. The idle that follows lets the
        // selection handlers run before the name fields are filled.
        Finger.pick(type, 1);
        Spinner gender = field(list, "Gender", R.id.edit_item_dropdown);
        Finger.pick(gender, 1);
        idle();
        ProfileTabsTest.<EditText>field(list, "First name", R.id.edit_item_value).setText("Sam");
        ProfileTabsTest.<EditText>field(list, "Last name", R.id.edit_item_value).setText("Brooks");
        idle();
        tapItem(editor, FormEditActivity.SAVE_ITEM_ID);
        waitFor(editor::isFinishing);
        // The family editor reports a save with the code 100, not RESULT_OK, and the same code is
        // handed back to the profile below.
        assertEquals(100, shadowOf(editor).getResultCode());

        // No result data is passed, so Sam can only appear if the tab reads the guardians again.
        // Dana still being listed shows that the add extended the list rather than replacing it.
        shadowOf(profile.get()).receiveResult(add, 100, null);
        waitFor(() -> shown(root, "Sam") != null);
        assertNotNull(shown(root, "Dana"));

        // Siblings: the tab's edit button, the changed text, Done; the tab shows it again.
        Finger.tap(root.findViewById(R.id.edit_family_siblings));
        idle();
        Intent siblings = nextFromProfile();
        EditSiblingsActivity sibs = Robolectric.buildActivity(EditSiblingsActivity.class, siblings).setup().get();
        EditText text = sibs.findViewById(R.id.siblings_edit_text);
        // Waits until the current siblings text has loaded into the field; setting the text
        // earlier could be overwritten when the load lands.
        waitFor(() -> "One younger brother (2029)".contentEquals(text.getText()));
        text.setText("Two younger brothers (2029, 2031)");
        tapItem(sibs, R.id.done);
        waitFor(sibs::isFinishing);
        // Passes back whatever code the siblings screen set, without checking it; only the
        // refreshed text on the tab is asserted.
        shadowOf(profile.get()).receiveResult(siblings, shadowOf(sibs).getResultCode(), null);
        waitFor(() -> shown(root, "Two younger brothers (2029, 2031)") != null);
    }

    @Test
    public void aNoteAddedFromTheNotesTabLists() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("Notes").requireView();
        waitFor(() -> shown(root, "Strong first touch") != null);

        Finger.tap(root.findViewById(R.id.add_note));
        idle();
        Intent add = nextFromProfile();
        assertEquals(NoteDetailsActivity.class.getName(), add.getComponent().getClassName());
        NoteDetailsActivity editor = Robolectric.buildActivity(NoteDetailsActivity.class, add).setup().get();
        ((EditText) editor.findViewById(R.id.note_editor)).setText("Quick feet in the final third.");
        Finger.tap(editor.findViewById(R.id.obtained_on_date_picker));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2025, 8, 4);
        Finger.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        tapItem(editor, FormEditActivity.SAVE_ITEM_ID);
        waitFor(editor::isFinishing);
        // The note screen uses its own result codes (added, updated, deleted), and each is checked
        // before it is handed to the profile.
        assertEquals(NoteDetailsActivity.RESULT_ADDED, shadowOf(editor).getResultCode());

        shadowOf(profile.get()).receiveResult(add, NoteDetailsActivity.RESULT_ADDED, null);
        waitFor(() -> shown(root, "Quick feet in the final third.") != null);
        assertNotNull(shown(root, "Strong first touch"));

        // Edit: the note's row opens it; the changed text lists. Delete: its row again, Delete.
        NoteDetailsActivity edit = openNote(root, "Quick feet in the final third.");
        ((EditText) edit.findViewById(R.id.note_editor)).setText("Quick feet, strong left foot.");
        tapItem(edit, FormEditActivity.SAVE_ITEM_ID);
        waitFor(edit::isFinishing);
        // edit.getIntent() serves as the request intent because openNote built the activity from
        // the intent the profile recorded.
        shadowOf(profile.get()).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        waitFor(() -> shown(root, "Quick feet, strong left foot.") != null);
        assertEquals(NoteDetailsActivity.RESULT_UPDATED, shadowOf(edit).getResultCode());
        NoteDetailsActivity delete = openNote(root, "Quick feet, strong left foot.");
        Finger.tap(delete.findViewById(R.id.delete_note_button));
        waitFor(delete::isFinishing);
        assertEquals(NoteDetailsActivity.RESULT_DELETED, shadowOf(delete).getResultCode());
        shadowOf(profile.get()).receiveResult(delete.getIntent(), NoteDetailsActivity.RESULT_DELETED, null);
        // "Quick feet" is a prefix of both the added and the edited text, so a null here means
        // neither version of the note remains.
        waitFor(() -> shown(root, "Quick feet") == null);
        assertNotNull(shown(root, "Strong first touch"));
    }

    /** Taps the Notes tab's row showing [text] and gives the note screen it opens. */
    private NoteDetailsActivity openNote(View root, String text) {
        View row = shown(root, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        Finger.tap(row);
        idle();
        return Robolectric.buildActivity(NoteDetailsActivity.class, nextFromProfile()).setup().get();
    }

    @Test
    public void theHistoryTabListsTheProspectsHistory() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("Profile history").requireView();
        waitFor(() -> shown(root, "Added mother Dana Brooks") != null);
        assertNotNull(shown(root, "Added a note"));
        // Before any filter is chosen, the time filter's value is hidden.
        assertFalse(root.findViewById(R.id.filter_time_value).isShown());

        // The filter sheet's Family activity narrows the list to the family entries.
        Finger.tap(root.findViewById(R.id.history_filter_view));
        idle();
        // The filter sheet is a DialogFragment found by its tag on the profile's fragment manager;
        // its Dialog holds the list and the Done action.
        Dialog sheet = ((DialogFragment) profile.get().getSupportFragmentManager()
                .findFragmentByTag("HistoryFilterSheetDialogFragment")).getDialog();
        Finger.tap(Rows.find(sheet.findViewById(R.id.activity_list),
                item -> "Family".contentEquals(((TextView) item.findViewById(R.id.select_item_title)).getText())));
        Finger.tap(sheet.findViewById(R.id.action_done));
        // Both conditions are needed: a note entry disappearing alone would also fit an empty
        // list, so the family entry must still show.
        waitFor(() -> shown(root, "Added a note") == null && shown(root, "Added mother Dana Brooks") != null);
    }

    @Test
    public void anOlympicEventIsAddedThenDeleted() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("Olympic events").requireView();
        waitFor(() -> shown(root, "Freestyle") != null);

        Finger.tap(root.findViewById(R.id.add_new));
        idle();
        Intent add = nextFromProfile();
        assertEquals(AddNewOlympicEventActivity.class.getName(), add.getComponent().getClassName());
        AddNewOlympicEventActivity editor = Robolectric.buildActivity(AddNewOlympicEventActivity.class, add).setup().get();
        Spinner event = editor.findViewById(R.id.edit_event_dropdown);
        // The event choices load asynchronously; picking before the adapter is set would have
        // nothing to select.
        waitFor(() -> event.getAdapter() != null);
        for (int id : new int[]{R.id.edit_event_dropdown, R.id.edit_distance_dropdown,
                R.id.edit_pool_type_dropdown, R.id.edit_season_dropdown}) {
            // Position 1 is picked in the event, distance, pool type and season dropdowns, in that
            // order.
            Finger.pick(editor.findViewById(id), 1);
        }
        assertNotNull(shown(editor.findViewById(R.id.main_layout), "Butterfly"));
        // For the event picked, the score field is hidden, so the time is entered in seconds
        // instead.
        assertFalse(editor.findViewById(R.id.edit_primary_score).isShown());
        ((EditText) editor.findViewById(R.id.edit_primary_seconds)).setText("58");
        tapItem(editor, R.id.done);
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        shadowOf(profile.get()).receiveResult(add, Activity.RESULT_OK, null);
        waitFor(() -> shown(root, "Butterfly") != null);
        // The 58 seconds typed in the editor are listed in minutes, seconds and hundredths, as
        // 00:58.00.
        assertNotNull(shown(root, "00:58.00"));

        // The row's trash can asks first; Delete removes the event, which the reload no longer lists.
        View row = shown(root, "Butterfly");
        while (row.findViewById(R.id.trash_can) == null) row = (View) row.getParent();
        Finger.tap(row.findViewById(R.id.trash_can));
        idle();
        // The trash can opens an AppCompat AlertDialog first; its positive button confirms the
        // delete.
        Finger.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> shown(root, "Butterfly") == null);
        assertNull(shown(root, "Butterfly"));
        assertNotNull(shown(root, "Freestyle"));
    }
}

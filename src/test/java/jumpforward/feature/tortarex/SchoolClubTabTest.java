package jumpforward.feature.tortarex;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import jumpforward.feature.tortarex.ui.tabs.schoolclub.EditClubActivity;
import jumpforward.feature.tortarex.ui.tabs.schoolclub.SearchClubActivity;
import jumpforward.feature.tortarex.ui.tabs.schoolclub.SearchClubResultsActivity;
import session.SessionStore;

/**
 * R7 from a Prospects row: the profile's School and club tab shows the high school and the clubs
 * from the stand-in; Add club searches (SearchClubResultsActivity), the picked club opens in the
 * club editor, whose Save runs its validation first (a required field left empty is refused) and
 * then saves; the tab reads the new club back, and its star makes it the preferred club; the
 * questionnaire's club is accepted. The editor's Back with unsaved changes asks before leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolClubTabTest extends ProspectProfileScreen {

    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view under [root] that shows [text] as the window lays it out (shown, with a size), or null. */
    private static View shown(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View found = withText(root, text);
        return found != null && found.isShown() && found.getWidth() > 0 && found.getHeight() > 0 ? found : null;
    }

    /** The view showing [text] in a row of [list], scrolled to as a user scrolls the list, or null. */
    private static View inRow(ViewGroup list, String text) {
        if (!Rows.read(list, row -> withText(row, text) != null).contains(true)) return null;
        return shown(Rows.find(list, row -> withText(row, text) != null), text);
    }

    /** The editor's input of the field labelled [label]. */
    private static EditText field(Activity editor, String label) {
        View row = (View) inRow(editor.findViewById(R.id.club_mitavel_view), label).getParent();
        while (row.findViewById(R.id.edit_item_value) == null) row = (View) row.getParent();
        return row.findViewById(R.id.edit_item_value);
    }

    private static CharSequence icon(View activeIcon) {
        return ((TextView) ((ViewGroup) activeIcon).getChildAt(0)).getText();
    }

    @Test
    public void aSearchedClubIsSavedReadBackAndPreferred() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        Fragment tab = openTab("School and club");
        View root = tab.requireView();
        waitFor(() -> shown(root, "Lincoln High") != null && shown(root, "Lone Star FC") != null);

        // Add club: search by name, then pick the found club.
        Finger.tap(root.findViewById(R.id.add_club));
        idle();
        Intent search = nextFromProfile();
        assertEquals(SearchClubActivity.class.getName(), search.getComponent().getClassName());
        SearchClubActivity searchScreen = Robolectric.buildActivity(SearchClubActivity.class, search).setup().get();
        ((EditText) searchScreen.findViewById(R.id.edit_club_name)).setText("Front");
        // A state that is not one of the country's is refused under the field; clearing it clears the error.
        EditText clubState = searchScreen.findViewById(R.id.edit_club_state);
        clubState.setText("Atlantis");
        Finger.tap(searchScreen.findViewById(R.id.search_club_button));
        assertTrue(searchScreen.findViewById(R.id.error_hint).isShown());
        assertEquals(searchScreen.getString(R.string.incorrect_state), ((TextView) searchScreen.findViewById(R.id.error_hint)).getText().toString());
        clubState.setText("");
        assertFalse(searchScreen.findViewById(R.id.error_view).isShown());
        Finger.tap(searchScreen.findViewById(R.id.search_club_button));
        Intent results = shadowOf(searchScreen).getNextStartedActivity();
        SearchClubResultsActivity resultsScreen = Robolectric.buildActivity(SearchClubResultsActivity.class, results).setup().get();
        ViewGroup found = resultsScreen.findViewById(R.id.search_results_list_view);
        waitFor(() -> inRow(found, "Front Range United") != null);
        Finger.tap(((View) inRow(found, "Front Range United").getParent()));
        Intent edit = shadowOf(resultsScreen).getNextStartedActivity();
        EditClubActivity editor = Robolectric.buildActivity(EditClubActivity.class, edit).setup().get();
        waitFor(() -> inRow(editor.findViewById(R.id.club_mitavel_view), "Club state") != null
                && ((AutoCompleteTextView) field(editor, "Club state")).getAdapter() != null);

        // The found club has no coach: Save is refused and nothing is sent.
        tapItem(editor, jumpforward.foundation.resources.form.view.FormEditActivity.SAVE_ITEM_ID);
        String required = editor.getString(R.string.error_hint_required_field, "Coach first name");
        waitFor(() -> inRow(editor.findViewById(R.id.club_mitavel_view), required) != null);
        assertFalse(editor.isFinishing());

        AutoCompleteTextView state = (AutoCompleteTextView) field(editor, "Club state");
        state.setText(state.getAdapter().getItem(0).toString());
        field(editor, "Coach first name").setText("Dana");
        field(editor, "Coach last name").setText("Reyes");
        field(editor, "Coach email").setText("dana.reyes@club.example");
        field(editor, "Coach mobile phone").setText("555-0133");
        idle();
        tapItem(editor, jumpforward.foundation.resources.form.view.FormEditActivity.SAVE_ITEM_ID);
        waitFor(editor::isFinishing);
        assertEquals(101, shadowOf(editor).getResultCode());

        // The editor's result goes back through the search screens to the tab, which reloads.
        shadowOf(resultsScreen).receiveResult(edit, 101, null);
        assertTrue(resultsScreen.isFinishing());
        shadowOf(searchScreen).receiveResult(results, 101, null);
        assertTrue(searchScreen.isFinishing());
        shadowOf(profile.get()).receiveResult(search, 101, null);
        waitFor(() -> shown(root, "Front Range United") != null);

        // The star makes the new club the preferred one, read back on the reload.
        View header = (View) shown(root, "Front Range United").getParent();
        Finger.tap(header.findViewById(R.id.favourite_club));
        CharSequence star = profile.get().getString(R.string.ic_star);
        waitFor(() -> star.equals(icon(((View) shown(root, "Front Range United").getParent())
                .findViewById(R.id.favourite_club))));

        // The questionnaire's club is offered for acceptance; Accept makes it one of the clubs.
        waitFor(() -> shown(root, "Gulf Coast Strikers") != null && root.findViewById(R.id.accept_button) != null);
        Finger.tap(root.findViewById(R.id.accept_button));
        waitFor(() -> { shown(root, "Gulf Coast Strikers"); return root.findViewById(R.id.accept_button) == null; });
        assertNotNull(shown(root, "Gulf Coast Strikers"));

        // Select school: a typed name is searched after a pause; the picked school becomes current.
        Finger.tap(root.findViewById(R.id.select_school));
        idle();
        View sheet = tab.getParentFragmentManager().findFragmentByTag("SelectSchoolSheetFragment").requireView();
        EditText query = sheet.findViewById(R.id.query_text);
        query.requestFocus();
        query.setText("Roose");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        waitFor(() -> shown(sheet, "Roosevelt High, Denver, CO") != null);
        Finger.tap(((View) shown(sheet, "Roosevelt High, Denver, CO").getParent()));
        Finger.tap(sheet.findViewById(R.id.save_as_current));
        waitFor(() -> shown(root, "Roosevelt High") != null);
    }

    /** A club saved after the server ended the session: the editor shows the server's message and stays open. */
    @Test
    public void aClubRefusedByTheServerShowsItsMessage() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("School and club").requireView();
        waitFor(() -> shown(root, "Lone Star FC") != null);
        Finger.tap(((View) shown(root, "Lone Star FC").getParent()).findViewById(R.id.edit_club));
        idle();
        EditClubActivity editor = Robolectric.buildActivity(EditClubActivity.class, nextFromProfile()).setup().get();
        waitFor(() -> ((AutoCompleteTextView) field(editor, "Club state")).getAdapter() != null);
        AutoCompleteTextView state = (AutoCompleteTextView) field(editor, "Club state");
        state.setText(state.getAdapter().getItem(0).toString());
        field(editor, "Coach first name").setText("Dana");
        field(editor, "Coach last name").setText("Reyes");
        field(editor, "Coach email").setText("dana.reyes@club.example");
        field(editor, "Coach mobile phone").setText("555-0133");
        idle();
        server.data.signOut(SessionStore.INSTANCE.getSessionHashKey());
        tapItem(editor, jumpforward.foundation.resources.form.view.FormEditActivity.SAVE_ITEM_ID);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Your session has expired. Please sign in again.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aClubWithNoCoachNamesShowsNoNullCoach() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("School and club").requireView();
        waitFor(() -> shown(root, "Lone Star FC") != null);
        // Lone Star FC comes with no coach names; the questionnaire's club has Lee Park.
        List<String> coaches = Rows.read(root.findViewById(R.id.club_mitavel_view), row -> {
            TextView label = row.findViewById(R.id.field_name);
            return label != null && "Coach".contentEquals(label.getText())
                    ? ((TextView) row.findViewById(R.id.field_value)).getText().toString() : null;
        });
        coaches.removeIf(java.util.Objects::isNull);
        assertEquals(Arrays.asList("Lee Park", ""), coaches);
    }

    @Test
    public void theClubEditorAsksBeforeLeavingUnsavedChanges() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("School and club").requireView();
        waitFor(() -> shown(root, "Lone Star FC") != null);
        Finger.tap(((View) shown(root, "Lone Star FC").getParent()).findViewById(R.id.edit_club));
        idle();
        EditClubActivity editor = Robolectric.buildActivity(EditClubActivity.class, nextFromProfile()).setup().get();
        assertTrue(shadowOf(editor).getOptionsMenu().getItem(0).isEnabled());

        field(editor, "Team name").setText("U19 Elite");
        editor.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(editor.isFinishing());
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        Finger.tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }
}

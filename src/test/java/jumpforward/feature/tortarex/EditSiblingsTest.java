/*
 * Follows the Family tab's siblings text through its editor and back. It waits for the tab to show
 * the current text, then checks that the editor opens prefilled with it. Done must close the
 * editor with RESULT_OK. Handing that result to the profile must make the tab show the edited
 * text.
 */
package jumpforward.feature.tortarex;

import com.vallelor.college.Finger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jumpforward.feature.tortarex.ui.tabs.family.EditSiblingsActivity;

/**
 * The Family tab's siblings edit button opens generation A's siblings editor with the shown text;
 * the text saved there is stored by the stand-in and shown on the tab once the editor closes.
 */
@RunWith(RobolectricTestRunner.class)
public class EditSiblingsTest extends ProspectProfileScreen {

    @Test
    public void siblingsSavedInTheEditorShowOnTheFamilyTab() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("Family").requireView();
        waitFor(() -> ProfileTabsTest.shown(root, "One younger brother (2029)") != null);

        Finger.tap(root.findViewById(R.id.edit_family_siblings));
        idle();
        Intent edit = nextFromProfile();
        // The editor is built from the intent the profile started, so it receives the same extras
        // it would in the app.
        ActivityController<EditSiblingsActivity> editor = Robolectric.buildActivity(EditSiblingsActivity.class, edit).setup();
        try {
            EditText text = editor.get().findViewById(R.id.siblings_edit_text);
            assertEquals("One younger brother (2029)", text.getText().toString());
            text.setText("Two younger brothers (2029, 2031)");
            tapItem(editor.get(), R.id.done);
            waitFor(editor.get()::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(editor.get()).getResultCode());

            // Activities built separately under Robolectric do not pass results to each other, so
            // the result is delivered to the profile by hand; this is what makes the tab reload
            // its text.
            shadowOf(profile.get()).receiveResult(edit, Activity.RESULT_OK, null);
            waitFor(() -> ProfileTabsTest.shown(root, "Two younger brothers (2029, 2031)") != null);
        } finally {
            // The editor is torn down even when an assertion fails.
            editor.pause().stop().destroy();
        }
    }
}

package jumpforward.foundation.resources.form.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Save runs the screen's own validation step and its save step only when the fields pass; Up and
 * Back run its leave step. The screen here names its steps as the club editor does:
 * validateAllFields, submitForm, and validateBeforeSave for leaving (the name that other editors
 * use for their validation).
 */
@RunWith(RobolectricTestRunner.class)
public class FormEditActivityTest {

    public static class ClubEditor extends FormEditActivity {
        boolean fieldsValid;
        boolean changed;
        int submitted;

        @Override
        public void validateAllFields(Function0<Unit> action) {
            if (fieldsValid) action.invoke(); else showValidationError();
        }

        @Override
        public void validateBeforeSave(Function0<Unit> action) {
            if (changed) showUnsavedChangesDialog(action); else action.invoke();
        }

        @Override
        public void submitForm() {
            submitted++;
        }
    }

    @Test
    public void saveValidatesFirstAndLeavingAsksAboutChanges() {
        ClubEditor activity = Robolectric.buildActivity(ClubEditor.class).setup().get();
        activity.changed = true;
        activity.setFormChanged(true);
        MenuItem save = shadowOf(activity).getOptionsMenu().getItem(0);
        assertTrue(save.isEnabled());

        activity.onOptionsItemSelected(save);
        assertEquals(0, activity.submitted);

        activity.fieldsValid = true;
        activity.onOptionsItemSelected(save);
        assertEquals(1, activity.submitted);
        assertFalse(activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

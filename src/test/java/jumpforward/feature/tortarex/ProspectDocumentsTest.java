package jumpforward.feature.tortarex;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * R16 from a Prospects row: the profile's Documents tab (DocumentFragment) lists the prospect's
 * documents from the stand-in; a folder made through the add button's sheet lists after the reload.
 */
@RunWith(RobolectricTestRunner.class)
public class ProspectDocumentsTest extends ProspectProfileScreen {

    @Test
    public void documentsListAndAFolderIsCreated() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("Documents").requireView();
        RecyclerView list = root.findViewById(R.id.list_view);
        waitFor(() -> doc(list, "Transcripts") != null);

        profile.get().findViewById(R.id.add_file).performClick();
        Dialog sheet = dialog("AddFileDialogFragment").getDialog();
        sheet.findViewById(R.id.create_folder).performClick();
        idle();
        Dialog folder = dialog("AddFolderDialogFragment").getDialog();
        ((EditText) folder.findViewById(R.id.folder_name)).setText("Letters");
        folder.findViewById(R.id.action_done).performClick();
        waitFor(() -> doc(list, "Letters") != null);
        assertNotNull(doc(list, "Transcripts"));

        // Rename: select the folder's row, Rename, type the new name on its row of the sheet.
        doc(list, "Letters").findViewById(R.id.select_indicator).performClick();
        idle();
        profile.get().findViewById(R.id.action_rename).performClick();
        Dialog rename = dialog("RenameFileDialogFragment").getDialog();
        View item = TortaRexProfileTest.laidOut(rename.findViewById(R.id.list)).getChildAt(0);
        item.findViewById(R.id.name).performClick();
        ((EditText) item.findViewById(R.id.name_edit)).setText("Offers");
        rename.findViewById(R.id.action_done).performClick();
        waitFor(() -> doc(list, "Offers") != null && doc(list, "Letters") == null);

        // Delete: select it again, Remove, confirm.
        doc(list, "Offers").findViewById(R.id.select_indicator).performClick();
        idle();
        profile.get().findViewById(R.id.action_remove).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> doc(list, "Offers") == null);
        assertNotNull(doc(list, "Transcripts"));
    }

    /** The row of the documents list labelled [name], once laid out. */
    private static View doc(RecyclerView list, String name) {
        TortaRexProfileTest.laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.label);
            if (t != null && name.contentEquals(t.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** The dialog fragment shown under [tag] by the profile or one of its fragments, once it shows. */
    private DialogFragment dialog(String tag) throws Exception {
        DialogFragment[] found = new DialogFragment[1];
        waitFor(() -> {
            found[0] = (DialogFragment) find(profile.get().getSupportFragmentManager(), tag);
            return found[0] != null && found[0].getDialog() != null && found[0].getDialog().isShowing();
        });
        return found[0];
    }

    private static androidx.fragment.app.Fragment find(androidx.fragment.app.FragmentManager fm, String tag) {
        androidx.fragment.app.Fragment f = fm.findFragmentByTag(tag);
        if (f != null) return f;
        for (androidx.fragment.app.Fragment child : fm.getFragments()) {
            f = find(child.getChildFragmentManager(), tag);
            if (f != null) return f;
        }
        return null;
    }
}

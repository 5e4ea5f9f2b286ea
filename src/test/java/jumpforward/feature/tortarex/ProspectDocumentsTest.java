package jumpforward.feature.tortarex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jumpforward.feature.tortarex.ui.tabs.document.DocumentPreviewActivity;
import jumpforward.feature.tortarex.ui.tabs.document.RenameFileActivity;
import jumpforward.feature.tortarex.ui.tabs.document.UploadFileActivity;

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

    @Test
    public void aFileIsUploadedAndDownloaded() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        RecyclerView list = openTab("Documents").requireView().findViewById(R.id.list_view);
        waitFor(() -> doc(list, "Transcripts") != null);
        byte[] bytes = "Scouting notes\n".getBytes(StandardCharsets.UTF_8);
        File picked = new File(profile.get().getFilesDir(), "notes.txt");
        Files.write(picked.toPath(), bytes);

        // Upload: the sheet's file explorer, the picker's answer, Next on the rename screen, Done.
        profile.get().findViewById(R.id.add_file).performClick();
        dialog("AddFileDialogFragment").getDialog().findViewById(R.id.open_file_explorer).performClick();
        idle();
        shadowOf(profile.get()).receiveResult(nextFromProfile(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        idle();
        ActivityController<RenameFileActivity> rename =
                Robolectric.buildActivity(RenameFileActivity.class, nextFromProfile()).setup();
        idle();
        shadowOf(rename.get()).clickMenuItem(R.id.next);
        ActivityController<UploadFileActivity> upload =
                Robolectric.buildActivity(UploadFileActivity.class, shadowOf(rename.get()).getNextStartedActivity()).setup();
        waitFor(() -> shadowOf(upload.get()).getOptionsMenu().findItem(R.id.done).isVisible());
        shadowOf(upload.get()).clickMenuItem(R.id.done);
        waitFor(() -> doc(list, "notes.txt") != null);

        // Download: the file's row opens the preview, which shows the saved copy.
        doc(list, "notes.txt").performClick();
        idle();
        ActivityController<DocumentPreviewActivity> preview =
                Robolectric.buildActivity(DocumentPreviewActivity.class, nextFromProfile()).setup();
        WebView web = preview.get().findViewById(R.id.preview_webview);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertArrayEquals(bytes, Files.readAllBytes(new File(Uri.parse(shadowOf(web).getLastLoadedUrl()).getPath()).toPath()));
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

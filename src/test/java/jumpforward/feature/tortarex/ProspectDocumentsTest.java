/*
 * Exercises the profile's Documents tab: a folder is created, renamed and removed through the
 * tab's dialog fragments, and picked files are passed through the rename and upload screens until
 * they are listed. It also opens an uploaded text file's preview, shares a PDF that has no viewer,
 * keeps a name with two dots whole, and uploads once across a rotation. Each activity the profile
 * starts is rebuilt from the intent it recorded, and the file picker's answer is a ClipData of
 * file URIs delivered with receiveResult. doc finds rows by exact label after forcing layout, and
 * dialog waits for a tagged DialogFragment anywhere in the fragment tree.
 */
package jumpforward.feature.tortarex;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jumpforward.feature.tortarex.ui.tabs.document.DocumentPreviewActivity;
import jumpforward.feature.tortarex.ui.tabs.document.RenameFileActivity;
import jumpforward.feature.tortarex.ui.tabs.document.UploadFileActivity;

/**
 * R16 from a Prospects row: the profile's Documents tab (DocumentFragment) lists the prospect's
 * documents from the stand-in; a folder made through the add button's sheet lists after the reload.
 * Uploaded files download: a text file previews in the WebView; a PDF that no app can view offers Share.
 */
@RunWith(RobolectricTestRunner.class)
public class ProspectDocumentsTest extends ProspectProfileScreen {

    @Test
    public void documentsListAndAFolderIsCreated() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("Documents").requireView();
        RecyclerView list = root.findViewById(R.id.list_view);
        // The list fills from the server asynchronously; Transcripts is a document already
        // present, and it is checked again later to show that the list was reloaded, not replaced.
        waitFor(() -> doc(list, "Transcripts") != null);

        // The add button belongs to the profile activity, not to the tab's view, so it is looked
        // up on the activity.
        Finger.tap(profile.get().findViewById(R.id.add_file));
        Dialog sheet = dialog("AddFileDialogFragment").getDialog();
        Finger.tap(sheet.findViewById(R.id.create_folder));
        idle();
        // Choosing Create folder replaces the add sheet with a separate folder dialog, which
        // dialog waits for until it is showing.
        Dialog folder = dialog("AddFolderDialogFragment").getDialog();
        ((EditText) folder.findViewById(R.id.folder_name)).setText("Letters");
        // Typing hides only the error row, not the dialog's content.
        assertTrue(folder.findViewById(R.id.action_done).isShown());
        Finger.tap(folder.findViewById(R.id.action_done));
        waitFor(() -> doc(list, "Letters") != null);
        assertNotNull(doc(list, "Transcripts"));

        // Rename: select the folder's row, Rename, type the new name on its row of the sheet.
        Finger.tap(doc(list, "Letters").findViewById(R.id.select_indicator));
        idle();
        Finger.tap(profile.get().findViewById(R.id.action_rename));
        Dialog rename = dialog("RenameFileDialogFragment").getDialog();
        // The rename sheet lists the selected entries; with one folder selected, its only row is
        // child 0, once laidOut has created the rows.
        View item = TortaRexProfileTest.laidOut(rename.findViewById(R.id.list)).getChildAt(0);
        // Tapping the name switches the row into edit mode, which exposes name_edit.
        Finger.tap(item.findViewById(R.id.name));
        ((EditText) item.findViewById(R.id.name_edit)).setText("Offers");
        Finger.tap(rename.findViewById(R.id.action_done));
        // Requiring Letters to be gone shows that the entry was renamed rather than a second one
        // added.
        waitFor(() -> doc(list, "Offers") != null && doc(list, "Letters") == null);

        // Delete: select it again, Remove, confirm.
        Finger.tap(doc(list, "Offers").findViewById(R.id.select_indicator));
        idle();
        Finger.tap(profile.get().findViewById(R.id.action_remove));
        idle();
        // Remove asks for confirmation in an AlertDialog; nothing is deleted until its positive
        // button is tapped.
        Finger.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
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
        byte[] pdfBytes = "%PDF-1.4 offer".getBytes(StandardCharsets.UTF_8);
        File pdf = new File(profile.get().getFilesDir(), "offer.pdf");
        Files.write(pdf.toPath(), pdfBytes);
        // One ClipData holding both file URIs stands for a multiple selection in the picker, so a
        // single upload carries both files.
        ClipData both = ClipData.newRawUri("", Uri.fromFile(picked));
        both.addItem(new ClipData.Item(Uri.fromFile(pdf)));
        Intent result = new Intent();
        result.setClipData(both);

        // Upload: the sheet's file explorer, the picker's answer, Next on the rename screen, Done.
        Finger.tap(profile.get().findViewById(R.id.add_file));
        Finger.tap(dialog("AddFileDialogFragment").getDialog().findViewById(R.id.open_file_explorer));
        idle();
        // The next intent from the profile is the picker request; answering it with RESULT_OK and
        // the ClipData leads the profile to start the rename screen.
        shadowOf(profile.get()).receiveResult(nextFromProfile(), Activity.RESULT_OK, result);
        idle();
        ActivityController<RenameFileActivity> rename =
                Robolectric.buildActivity(RenameFileActivity.class, nextFromProfile()).setup();
        idle();
        tapItem(rename.get(), R.id.next);
        ActivityController<UploadFileActivity> upload =
                Robolectric.buildActivity(UploadFileActivity.class, shadowOf(rename.get()).getNextStartedActivity()).setup();
        // Done appears on the upload screen only once it is ready, so the test polls the options
        // menu before tapping it.
        waitFor(() -> shadowOf(upload.get()).getOptionsMenu().findItem(R.id.done).isVisible());
        tapItem(upload.get(), R.id.done);
        waitFor(() -> doc(list, "notes.txt") != null && doc(list, "offer.pdf") != null);

        // Download: the file's row opens the preview, which shows the saved copy.
        Finger.tap(doc(list, "notes.txt"));
        idle();
        ActivityController<DocumentPreviewActivity> preview =
                Robolectric.buildActivity(DocumentPreviewActivity.class, nextFromProfile()).setup();
        WebView web = preview.get().findViewById(R.id.preview_webview);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The preview loads a local file URL; reading that file back and comparing bytes proves
        // that the downloaded copy equals what was uploaded.
        assertArrayEquals(bytes, Files.readAllBytes(new File(Uri.parse(shadowOf(web).getLastLoadedUrl()).getPath()).toPath()));
        preview.pause().stop().destroy();

        // Share: no app views the PDF, so its preview offers Share once loaded; the chooser sends the file.
        shadowOf(profile.get().getApplication()).checkActivities(true);
        Finger.tap(doc(list, "offer.pdf"));
        idle();
        ActivityController<DocumentPreviewActivity> pdfPreview =
                Robolectric.buildActivity(DocumentPreviewActivity.class, nextFromProfile()).setup();
        waitFor(() -> shadowOf(pdfPreview.get()).getOptionsMenu().findItem(R.id.share).isVisible());
        assertEquals("No application found", ShadowToast.getTextOfLatestToast());
        // Turned off again so that the share chooser can be started without a resolving activity.
        shadowOf(profile.get().getApplication()).checkActivities(false);
        tapItem(pdfPreview.get(), R.id.share);
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, so that intent is
        // unwrapped before its action and type are checked.
        Intent send = shadowOf(pdfPreview.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        // The stream extra is opened through the content resolver, and its bytes must equal the
        // PDF written above.
        try (InputStream in = profile.get().getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertArrayEquals(pdfBytes, in.readAllBytes());
        }
        pdfPreview.pause().stop().destroy();
    }

    /** A file named with a dot of its own keeps its whole name when its name is tapped to edit and left as it is. */
    @Test
    public void aFileNameTappedOnTheRenameScreenAndLeftIsUploadedWhole() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        RecyclerView list = openTab("Documents").requireView().findViewById(R.id.list_view);
        waitFor(() -> doc(list, "Transcripts") != null);
        // The name holds a dot before the extension, which is the case this test covers.
        File picked = new File(profile.get().getFilesDir(), "scan.v2.pdf");
        Files.write(picked.toPath(), "%PDF-1.4 scan".getBytes(StandardCharsets.UTF_8));
        Intent result = new Intent();
        result.setClipData(ClipData.newRawUri("", Uri.fromFile(picked)));

        Finger.tap(profile.get().findViewById(R.id.add_file));
        Finger.tap(dialog("AddFileDialogFragment").getDialog().findViewById(R.id.open_file_explorer));
        idle();
        shadowOf(profile.get()).receiveResult(nextFromProfile(), Activity.RESULT_OK, result);
        idle();
        ActivityController<RenameFileActivity> rename =
                Robolectric.buildActivity(RenameFileActivity.class, nextFromProfile()).setup();
        idle();
        // The user taps the name to edit it, types nothing and goes on.
        RecyclerView names = rename.get().findViewById(R.id.list);
        TortaRexProfileTest.laidOut(names);
        TextView name = names.getChildAt(0).findViewById(R.id.name);
        // Before any tap, the row shows the whole name, extension included.
        assertEquals("scan.v2.pdf", name.getText().toString());
        Finger.tap(name);
        idle();
        tapItem(rename.get(), R.id.next);
        ActivityController<UploadFileActivity> upload =
                Robolectric.buildActivity(UploadFileActivity.class, shadowOf(rename.get()).getNextStartedActivity()).setup();
        waitFor(() -> shadowOf(upload.get()).getOptionsMenu().findItem(R.id.done).isVisible());
        tapItem(upload.get(), R.id.done);
        // The file must list under its whole name, not a name cut at one of its dots.
        waitFor(() -> doc(list, "scan.v2.pdf") != null);
    }

    /** The upload screen turned while it uploads: the picked file is uploaded once, as the history shows. */
    @Test
    public void aFileUploadedWhileTheScreenTurnsIsUploadedOnce() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        RecyclerView list = openTab("Documents").requireView().findViewById(R.id.list_view);
        waitFor(() -> doc(list, "Transcripts") != null);
        File picked = new File(profile.get().getFilesDir(), "notes.txt");
        Files.write(picked.toPath(), "Scouting notes\n".getBytes(StandardCharsets.UTF_8));
        Intent result = new Intent();
        result.setClipData(ClipData.newRawUri("", Uri.fromFile(picked)));

        Finger.tap(profile.get().findViewById(R.id.add_file));
        Finger.tap(dialog("AddFileDialogFragment").getDialog().findViewById(R.id.open_file_explorer));
        idle();
        shadowOf(profile.get()).receiveResult(nextFromProfile(), Activity.RESULT_OK, result);
        idle();
        ActivityController<RenameFileActivity> rename =
                Robolectric.buildActivity(RenameFileActivity.class, nextFromProfile()).setup();
        idle();
        tapItem(rename.get(), R.id.next);
        ActivityController<UploadFileActivity> upload =
                Robolectric.buildActivity(UploadFileActivity.class, shadowOf(rename.get()).getNextStartedActivity()).setup();
        // Recreating the upload screen before Done simulates a rotation; Done is then tapped on
        // the new instance.
        upload.recreate();
        idle();
        waitFor(() -> shadowOf(upload.get()).getOptionsMenu().findItem(R.id.done).isVisible());
        tapItem(upload.get(), R.id.done);
        waitFor(() -> doc(list, "notes.txt") != null);

        // The profile turned reads its history afresh.
        profile.recreate();
        idle();
        RecyclerView history = openTab("Profile history").requireView().findViewById(R.id.list_view);
        waitFor(() -> ProfileTabsTest.shown(history, "Uploaded notes.txt") != null);
        // Rows.read maps each row to whether it holds the upload entry; exactly one true shows
        // that the rotation did not cause a second upload.
        assertEquals(1, Rows.read(history, row -> SchoolClubTabTest.withText(row, "Uploaded notes.txt") != null)
                .stream().filter(uploaded -> uploaded).count());
    }

    /** The row of the documents list labelled [name], once laid out. */
    private static View doc(RecyclerView list, String name) {
        // Only laid-out children are searched, so laidOut must run first; a row that is not among
        // the list's children is not found.
        TortaRexProfileTest.laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.label);
            // The label must match the whole name exactly, unlike the substring match in
            // ProfileTabsTest.shown.
            if (t != null && name.contentEquals(t.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** The dialog fragment shown under [tag] by the profile or one of its fragments, once it shows. */
    private DialogFragment dialog(String tag) throws Exception {
        // A one-element array lets the waitFor lambda hand the found fragment out, since a lambda
        // cannot assign a local variable.
        DialogFragment[] found = new DialogFragment[1];
        waitFor(() -> {
            found[0] = (DialogFragment) find(profile.get().getSupportFragmentManager(), tag);
            // Finding the fragment is not enough: its Dialog must exist and be showing before a
            // test taps views inside it.
            return found[0] != null && found[0].getDialog() != null && found[0].getDialog().isShowing();
        });
        return found[0];
    }

    /**
     * Searches depth first, the manager's own tag first and then each fragment's child manager, so
     * a dialog shown by a tab fragment is found as well.
     */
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

/*
 * Robolectric tests that drive the profile tabs' stores and repositories for one prospect, against
 * the server SignInScreen provides, after a coach has signed in. The run helper carries each
 * suspend call to its end on a worker thread while the test thread keeps polling, so work the call
 * posts back to the main thread can complete. Each test checks a round trip, with blank input
 * refused: saving personal fields and reading them back, saving a guardian through
 * FamilyMemberForm, uploading and then downloading a document, and adding, editing and deleting a
 * note.
 */
package prospect.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.download.ApiHelper;
import app.family.FamilyMemberForm;
import app.prospect.remote.ProspectDocumentsRepository;
import app.prospect.remote.ProspectFamilyRepository;
import app.prospect.remote.ProspectNotesRepository;
import app.prospect.remote.ProspectPersonalInfoService;
import app.tortarex.api.DocumentsRemoteSource;
import app.tortarex.api.FamilyRemoteSource;
import app.tortarex.api.RecruitNoteApiImpl;
import app.tortarex.api.RecruitProfileApiImpl;
import jumpforward.feature.signin.views.SignInScreen;
import jumpforward.foundation.resources.form.data.FormFieldEditData;
import kotlin.Pair;
import notes.NoteRowItem;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import session.SessionStore;
import tortarex.model.RecruitFieldDisplayData;
import tortarex.model.TortaRexParams;

/**
 * The rules of the profile tabs' endpoints on the stand-in, through the repositories the tabs use,
 * for coach1's prospect 1001 (Avery Brooks): an edit reads back, an empty required field is
 * refused, a guardian added through the family form lists, an uploaded document downloads whole,
 * a note is added, edited and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ProspectProfileStoresTest extends SignInScreen {

    private final Context context = RuntimeEnvironment.getApplication();
    private TortaRexParams params;

    @Before
    public void signInCoach() throws Exception {
        enterAccount("coach1");
        enterPassword("Coach#2025");
        // The session hash key exists only after sign-in, so params is built here, last. 1001L is
        // the same prospect id that appears in the document paths below.
        params = new TortaRexParams(SessionStore.INSTANCE.getSessionHashKey(), 11, 1001L);
    }

    /** Runs one of the repositories' suspend calls to its end, off the main thread, which keeps its looper turning. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T run(kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation, Object> block)
            throws InterruptedException {
        // Carries the block's return value across threads. It is set on the worker and read here
        // only after that thread has ended.
        AtomicReference<Object> result = new AtomicReference<>();
        Thread t = new Thread(() -> {
            try {
                // runBlocking blocks only the worker thread. The raw cast lets the Java lambda,
                // typed with a bare Continuation, serve as the suspend block.
                result.set(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (kotlin.jvm.functions.Function2) block));
            } catch (InterruptedException e) {
                // Restores the interrupt flag. The result then stays unset, so the caller receives
                // null.
                Thread.currentThread().interrupt();
            }
        });
        t.start();
        // Polls until the worker ends instead of calling t.join(), so the test thread keeps
        // serving the main looper meanwhile.
        waitFor(() -> !t.isAlive());
        // Unchecked cast: T is whatever the caller's variable or type witness names, so a mismatch
        // surfaces only where the value is used.
        return (T) result.get();
    }

    @Test
    public void personalInfoEditReadsBackAndAnEmptyRequiredFieldIsRefused() throws Exception {
        ProspectPersonalInfoStore store = new ProspectPersonalInfoStore(
                new ProspectPersonalInfoService(new RecruitProfileApiImpl(context, new ApiHelper())), params);
        Map<String, Object> edit = new HashMap<>();
        edit.put("nickName", "Aves");
        // Only the changed field is sent, keyed by its name.
        Pair<Boolean, String> saved = run((s, c) -> store.saveRecruitFields(edit, c));
        assertTrue(saved.getFirst());

        Pair<Boolean, List<RecruitFieldDisplayData>> read = run((s, c) -> store.getRecruitFieldValues(c));
        assertTrue(read.getFirst());
        // The read-back succeeds when some field's value equals the edited one.
        assertTrue(read.getSecond().stream().anyMatch(f -> "Aves".equals(f.getValue())));

        Map<String, Object> empty = new HashMap<>();
        empty.put("lastName", "");
        Pair<Boolean, String> refused = run((s, c) -> store.saveRecruitFields(empty, c));
        // The refusal comes back as a false flag, with the message to show as the second
        // component.
        assertFalse(refused.getFirst());
        assertEquals("Last name is required.", refused.getSecond());
    }

    @Test
    public void aGuardianSavedFromTheFamilyFormListsAndOneWithoutANameIsRefused() throws Exception {
        FamilyGuardianRepository repository = new FamilyGuardianRepository(
                new ProspectFamilyRepository(new FamilyRemoteSource(context, new ApiHelper())), params);
        // Both loads must succeed before the form is built, since its option lists are taken from
        // the repository they fill.
        assertTrue(run((s, c) -> repository.refreshFamilyMembers(c)));
        assertTrue(run((s, c) -> repository.validateFamily(c)));
        FamilyMemberForm form = new FamilyMemberForm(repository);
        form.setGuardianTypeOptions(repository.getKeyValues());
        form.setGenderOptions(repository.getFormFieldOptions());

        List<FormFieldEditData<Object>> fields = form.getFormFields();
        set(fields, "guardianTypeId", new Pair<>("2", null));
        set(fields, "lastName", "Brooks");
        set(fields, "genderTypeCode", new Pair<>("M", null));
        // With no first name, the save is refused. The same field list is then completed and saved
        // again.
        assertFalse(save(form, fields).getFirst());

        set(fields, "firstName", "Sam");
        assertTrue(save(form, fields).getFirst());
        Pair<Boolean, List<RecruitFieldDisplayData>> family = run((s, c) -> repository.getFamilyMembers(c));
        // The listed row's label joins the first and last names with a space.
        RecruitFieldDisplayData sam = family.getSecond().stream()
                .filter(r -> "Sam Brooks".equals(r.getLabel())).findFirst().orElse(null);
        assertNotNull(sam);
        // The guardian type id set on the form comes back as the member's title.
        assertEquals("Father", repository.getFamilyMember(sam.getId()).getTitle());
    }

    @Test
    public void anUploadedDocumentDownloadsWithTheBytesSent() throws Exception {
        ProspectDocumentManager documents = new ProspectDocumentManager(context,
                new ProspectDocumentsRepository(new DocumentsRemoteSource(context, new ApiHelper())), params);
        // Writes a real file with known bytes into the cache directory, so the download can be
        // compared with it byte for byte.
        File file = new File(context.getCacheDir(), "scores.txt");
        byte[] bytes = "SAT 1400\nACT 31\n".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), bytes);

        // The remote path is the folder plus the file name, and the listing below must contain
        // that joined path.
        Job upload = documents.uploadFile(file, 1001L, "documents/1001/Transcripts/", "scores.txt", null);
        // start() launches the job if it was created lazy and does nothing if it is already
        // running. Waiting on isCompleted then covers the whole upload.
        upload.start();
        waitFor(upload::isCompleted);
        Pair<Boolean, ?> listed = run((s, c) -> documents.getRecruitDocument(c));
        // Only the listing's toString is checked for the path, not its structure.
        assertTrue(listed.toString().contains("documents/1001/Transcripts/scores.txt"));

        File downloaded = run((s, c) -> documents.downloadFile(3L, 1001L, "documents/1001/Transcripts/scores.txt", 1L, null, c));
        // The downloaded file must hold exactly the bytes written before the upload.
        assertArrayEquals(bytes, Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void aNoteAddedReadsBackEditedAndDeletedAndAnEmptyOneIsRefused() throws Exception {
        RecruitNoteDataSource notes = new RecruitNoteDataSource(
                new ProspectNotesRepository(new RecruitNoteApiImpl(context, new ApiHelper())), params);
        // The explicit type witness fixes run's T, since inside assertTrue Java has nothing else
        // to infer it from.
        assertTrue(this.<Pair<Boolean, String>>run((s, c) -> notes.saveNote("2026-12-01T09:00:00", "Visit planned", null, null, null, c)).getFirst());
        NoteRowItem added = note(notes, "Visit planned");
        assertNotNull(added);

        // Passing the note's id as the fifth argument edits that note in place, so the id read
        // back afterwards is unchanged.
        assertTrue(this.<Pair<Boolean, String>>run((s, c) -> notes.saveNote("2026-12-01T09:00:00", "Visit moved to Friday", null, null, added.getNoteId(), c)).getFirst());
        assertEquals(added.getNoteId(), note(notes, "Visit moved to Friday").getNoteId());
        // A text of one space counts as empty, and the save is refused.
        assertFalse(this.<Pair<Boolean, String>>run((s, c) -> notes.saveNote("2026-12-01T09:00:00", " ", null, null, null, c)).getFirst());

        assertTrue(this.<Pair<Boolean, String>>run((s, c) -> notes.deleteNote(added.getNoteId(), null, null, c)).getFirst());
        // After the delete, no note with the edited text is left.
        assertEquals(null, note(notes, "Visit moved to Friday"));
    }

    private NoteRowItem note(RecruitNoteDataSource notes, String text) throws InterruptedException {
        Pair<Boolean, List<NoteRowItem>> list = run((s, c) -> notes.getNotes(c));
        assertTrue(list.getFirst());
        // Fetches all the notes and returns the first whose text matches exactly, or null if none
        // does.
        return list.getSecond().stream().filter(n -> text.equals(n.getNote())).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    private static void set(List<FormFieldEditData<Object>> fields, String name, Object value) {
        for (FormFieldEditData<Object> f : fields) {
            // Sets every field with that name; a name that matches no field changes nothing.
            if (f.getName().equals(name)) f.setValue(value);
        }
    }

    private Pair<Boolean, String> save(FamilyMemberForm form, List<FormFieldEditData<Object>> fields) throws InterruptedException {
        AtomicReference<Pair<Boolean, String>> result = new AtomicReference<>();
        // The raw List cast lets the Object-typed fields pass to saveFormFields. The observer
        // stays registered after the result arrives.
        form.saveFormFields((List) fields).observeForever(v -> result.set((Pair<Boolean, String>) v));
        // Waits for the first non-null value, so a null posted value would keep waiting until the
        // timeout.
        waitFor(() -> result.get() != null);
        return result.get();
    }
}

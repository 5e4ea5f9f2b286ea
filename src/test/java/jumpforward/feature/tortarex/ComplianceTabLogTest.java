/*
 * Exercises the log screens that the prospect profile's Compliance tab opens, from form entry
 * through saving to reading the saved entry back. Each test opens the profile, taps a tab button
 * and builds the activity from the intent the profile started. It then fills form fields by their
 * index or name, either through the activity's update methods or by setting FormFieldEditData
 * values directly. Success tests save and then read titles from the matching history screen.
 * Refusal tests first end the session on the server, then expect an alert while the form stays
 * open. The helpers rely on waitFor and idle so that asynchronous loading and binding settle
 * before any views are read.
 */
package jumpforward.feature.tortarex;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


import jumpforward.feature.tortarex.data.entity.KeyValueData;
import jumpforward.feature.tortarex.ui.tabs.compliance.LogContactActivity;
import jumpforward.feature.tortarex.ui.tabs.compliance.LogEvaluationActivity;
import jumpforward.feature.tortarex.ui.tabs.compliance.LogPhoneCallActivity;
import jumpforward.feature.tortarex.ui.tabs.compliance.LogTextActivity;
import jumpforward.feature.tortarex.ui.tabs.compliance.email.LogEmailActivity;
import jumpforward.feature.tortarex.ui.tabs.compliance.history.LogHistoryActivity;
import jumpforward.foundation.resources.form.data.FormFieldEditData;
import jumpforward.foundation.resources.form.view.FormEditActivity;
import kotlin.Pair;
import session.SessionStore;

/**
 * R8-R13 from a Prospects row's profile: each of the Compliance tab's log buttons opens its log
 * screen for the prospect; the saved entry is listed by the tab's history of that kind (stand-in
 * ProspectLogEndpoints).
 */
@RunWith(RobolectricTestRunner.class)
public class ComplianceTabLogTest extends ProspectProfileScreen {

    /** Opens Avery Brooks' Compliance tab and presses the button [id] on it. */
    private <T extends Activity> T openFromTab(int id, Class<T> type) throws Exception {
        // Returns the started activity of the requested type; nextFromProfile supplies the intent
        // the profile launched when the button was tapped.
        openProfile("Brooks, Avery", "Avery Brooks");
        View tab = openTab("Compliance").requireView();
        Finger.tap(tab.findViewById(id));
        idle();
        return start(type, nextFromProfile());
    }

    /** Taps Save on [log]'s toolbar (it must close with RESULT_OK). */
    private static void save(FormEditActivity log) throws Exception {
        // Pending work is run first so the form, and with it the toolbar's Save item, has been
        // built before the item is looked up.
        idle();
        View item = log.findViewById(FormEditActivity.SAVE_ITEM_ID);
        assertNotNull("the toolbar shows no Save", item);
        Finger.tap(item);
        // Saving completes asynchronously, so the finish is waited for before the result code is
        // checked.
        waitFor(log::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(log).getResultCode());
    }

    /** Taps Save on [log] after the server ended the session: the server's message shows and [log] stays open. */
    private void assertRefusedWithTheServersMessage(FormEditActivity log) throws Exception {
        idle();
        // Only the server's copy of the session is ended; the app still holds the key, so the save
        // request is sent and refused.
        server.data.signOut(SessionStore.INSTANCE.getSessionHashKey());
        Finger.tap(log.findViewById(FormEditActivity.SAVE_ITEM_ID));
        // Waits until an alert both exists and is showing, because the refusal arrives after the
        // tap returns.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Your session has expired. Please sign in again.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(log.isFinishing());
    }

    /** The titles the tab's history button [id] lists. */
    private List<String> history(int id) throws Exception {
        // Reopens the Compliance tab from the profile, so this works after a log screen has
        // closed.
        View tab = openTab("Compliance").requireView();
        Finger.tap(tab.findViewById(id));
        idle();
        LogHistoryActivity history = start(LogHistoryActivity.class, nextFromProfile());
        RecyclerView rows = history.findViewById(R.id.log_history_list_view);
        List<String> titles = new ArrayList<>();
        // waitFor re-runs this lambda until it returns true, so the list is cleared on each pass;
        // rows without a title view give null and are dropped, and the wait ends once one titled
        // row is bound.
        waitFor(() -> {
            titles.clear();
            for (String t : Rows.read(rows, row -> {
                TextView title = row.findViewById(R.id.item_title_text_view);
                return title == null ? null : title.getText().toString();
            })) if (t != null) titles.add(t);
            return !titles.isEmpty();
        });
        // Where the filter bar shows, its date range chip holds its label and can be tapped.
        assertTrue(!history.findViewById(R.id.log_history_filter_view).isShown() || history.findViewById(R.id.date_range_selection).getHeight() > 0);
        return titles;
    }

    private static String today() {
        // Formats today's date with the month first, zero-padded, with a four-digit year, in the
        // US locale, to match how history titles print the save date.
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
    }

    @SuppressWarnings("unchecked")
    private static <T> T options(List<FormFieldEditData<Object>> fields, int i) {
        return (T) ((Pair<?, ?>) fields.get(i).getValue()).getSecond();
    }

    @Test
    public void aCallLoggedFromTheComplianceTabIsInItsHistory() throws Exception {
        LogPhoneCallActivity log = openFromTab(R.id.phone_calls_add, LogPhoneCallActivity.class);
        waitFor(() -> log.getFormAdapter() != null);
        List<KeyValueData> none = Collections.emptyList();
        // Fields are addressed by their position in the form's item list; an empty option list
        // goes with each chosen id.
        log.updateTextField(2, "20", false, true);
        log.updatePairField(4, new Pair<>("1", none), false, true);
        log.updatePairField(5, new Pair<>("555-0107", none), false, true);
        log.updatePairField(6, new Pair<>("1001", none), false, true);
        log.updateTextField(7, "555-0200", false, true);
        save(log);

        // The expected list puts the new entry first, ahead of the one the server already held for
        // this prospect.
        assertEquals(List.of("Phone call logged on " + today(), "Phone call logged on 12/01/2026"),
                history(R.id.phone_calls_view));
    }

    @Test
    public void aCallRefusedByTheServerShowsItsMessage() throws Exception {
        LogPhoneCallActivity log = openFromTab(R.id.phone_calls_add, LogPhoneCallActivity.class);
        waitFor(() -> log.getFormAdapter() != null);
        List<KeyValueData> none = Collections.emptyList();
        log.updateTextField(2, "20", false, true);
        log.updatePairField(4, new Pair<>("1", none), false, true);
        log.updatePairField(5, new Pair<>("555-0107", none), false, true);
        log.updatePairField(6, new Pair<>("1001", none), false, true);
        log.updateTextField(7, "555-0200", false, true);
        assertRefusedWithTheServersMessage(log);
    }

    @Test
    public void aTextToAGuardianIsInTheTextHistory() throws Exception {
        LogTextActivity log = openFromTab(R.id.log_texts, LogTextActivity.class);
        waitFor(() -> log.getFormAdapter() != null);
        List<FormFieldEditData<Object>> fields = log.getFormAdapter().getItems();
        // The third option of field 3 is the guardian the text is sent to, and its id is chosen
        // while the form's own option list is kept.
        List<KeyValueData> textWith = options(fields, 3);
        assertEquals("Morgan Brooks", textWith.get(2).getValue());
        fields.get(3).setValue(new Pair<>("3101", textWith));
        fields.get(4).setValue(new Pair<>("555-0300", Collections.emptyList()));
        fields.get(5).setValue("See you at the showcase");
        save(log);

        assertEquals(List.of("Text logged on " + today()), history(R.id.view_texts));
    }

    @Test
    public void aTextRefusedByTheServerShowsItsMessage() throws Exception {
        LogTextActivity log = openFromTab(R.id.log_texts, LogTextActivity.class);
        waitFor(() -> log.getFormAdapter() != null);
        List<FormFieldEditData<Object>> fields = log.getFormAdapter().getItems();
        List<KeyValueData> textWith = options(fields, 3);
        fields.get(3).setValue(new Pair<>("3101", textWith));
        fields.get(4).setValue(new Pair<>("555-0300", Collections.emptyList()));
        fields.get(5).setValue("See you at the showcase");
        assertRefusedWithTheServersMessage(log);
    }

    @Test
    public void anEmailIsInTheEmailHistory() throws Exception {
        LogEmailActivity log = openFromTab(R.id.log_emails, LogEmailActivity.class);
        // The email form fills its item list after the adapter exists, so both conditions are
        // needed before fields are indexed.
        waitFor(() -> log.getFormAdapter() != null && !log.getFormAdapter().getItems().isEmpty());
        List<FormFieldEditData<Object>> fields = log.getFormAdapter().getItems();
        fields.get(2).setValue(new Pair<>("1", options(fields, 2)));
        fields.get(3).setValue("Camp invitation");
        fields.get(4).setValue("Details of the summer camp");
        save(log);

        assertEquals(List.of("Email logged on " + today()), history(R.id.view_emails));
    }

    @Test
    public void anEmailRefusedByTheServerShowsItsMessage() throws Exception {
        LogEmailActivity log = openFromTab(R.id.log_emails, LogEmailActivity.class);
        waitFor(() -> log.getFormAdapter() != null && !log.getFormAdapter().getItems().isEmpty());
        List<FormFieldEditData<Object>> fields = log.getFormAdapter().getItems();
        fields.get(2).setValue(new Pair<>("1", options(fields, 2)));
        fields.get(3).setValue("Camp invitation");
        fields.get(4).setValue("Details of the summer camp");
        assertRefusedWithTheServersMessage(log);
    }

    @Test
    public void aLoggedEmailOpensFromTheHistoryWithItsSubject() throws Exception {
        LogEmailActivity log = openFromTab(R.id.log_emails, LogEmailActivity.class);
        waitFor(() -> log.getFormAdapter() != null && !log.getFormAdapter().getItems().isEmpty());
        List<FormFieldEditData<Object>> fields = log.getFormAdapter().getItems();
        fields.get(2).setValue(new Pair<>("1", options(fields, 2)));
        fields.get(3).setValue("Camp invitation");
        fields.get(4).setValue("Details of the summer camp");
        save(log);

        Finger.tap(openTab("Compliance").requireView().findViewById(R.id.view_emails));
        idle();
        LogHistoryActivity history = start(LogHistoryActivity.class, nextFromProfile());
        RecyclerView rows = history.findViewById(R.id.log_history_list_view);
        waitFor(() -> Rows.read(rows, row -> row.findViewById(R.id.item_title_text_view)).stream().anyMatch(t -> t != null));
        // The first row that has a title is the newest entry; tapping it makes the history start a
        // log screen for that entry.
        Finger.tap(Rows.find(rows, row -> row.findViewById(R.id.item_title_text_view) != null));
        idle();
        LogEmailActivity opened = start(LogEmailActivity.class, shadowOf(history).getNextStartedActivity());
        waitFor(() -> opened.getFormAdapter() != null && !opened.getFormAdapter().getItems().isEmpty());
        // Field 3 holds the subject, matching the index used when the email was filled in.
        assertEquals("Camp invitation", opened.getFormAdapter().getItems().get(3).getValue());
    }

    @Test
    public void anUntouchedEmailLogClosesOnBackWithoutAsking() throws Exception {
        LogEmailActivity log = openFromTab(R.id.log_emails, LogEmailActivity.class);
        waitFor(() -> log.getFormAdapter() != null && !log.getFormAdapter().getItems().isEmpty());
        Thread.sleep(5); // a date built now would differ from the form's
        // Back goes through the dispatcher, as a system back press would; an immediate finish
        // shows no discard prompt held the screen open.
        log.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(log.isFinishing());
    }

    @Test
    public void anInPersonContactIsInTheContactHistory() throws Exception {
        LogContactActivity log = openFromTab(R.id.log_contacts, LogContactActivity.class);
        waitFor(() -> log.getFormAdapter() != null);
        List<FormFieldEditData<Object>> fields = log.getFormAdapter().getItems();
        fields.get(2).setValue(new Pair<>("CAMPUS", options(fields, 2)));
        fields.get(3).setValue(new Pair<>("1", options(fields, 3)));
        fields.get(5).setValue("Boulder");
        // This field takes a list of chosen ids as the first element of its Pair, not a single id.
        fields.get(6).setValue(new Pair<>(Collections.singletonList("7"), options(fields, 6)));
        save(log);

        assertEquals(List.of("Contact logged on " + today(), "Contact logged on 10/04/2026"), history(R.id.view_contacts));
    }

    @Test
    public void aTypedTheirNumberOutlivesScrollingTheCallForm() throws Exception {
        LogPhoneCallActivity log = openFromTab(R.id.phone_calls_add, LogPhoneCallActivity.class);
        waitFor(() -> log.getFormAdapter() != null);
        // Choosing the second entry of the contact dropdown loads the matching numbers into field
        // 7, which is waited for before typing.
        Finger.pick(row(log, "SpokeWiths").findViewById(R.id.edit_item_dropdown), 1);
        waitFor(() -> !((List<?>) options(log.getFormAdapter().getItems(), 7)).isEmpty());
        ((TextView) row(log, "TheirNumbers").findViewById(R.id.edit_item_value)).setText("15550201234");
        // Scrolling to two later rows pushes the number's row off screen, so its holder may be
        // recycled; the typed value must survive that in the field's data, e.g. 15550201234 stored
        // as +1 555-020-1234.
        row(log, "DateTime");
        row(log, "Note");
        assertEquals("+1 555-020-1234", ((Pair<?, ?>) log.getFormAdapter().getItems().get(7).getValue()).getFirst());
    }

    /** The bound row of [log]'s field named [name]. */
    private static View row(FormEditActivity log, String name) {
        // Finds the field by a linear scan of item names. An unknown name runs past the end and
        // throws IndexOutOfBoundsException.
        RecyclerView list = log.findViewById(R.id.log_list_view);
        List<FormFieldEditData<Object>> items = log.getFormAdapter().getItems();
        int index = 0;
        while (!name.equals(items.get(index).getName())) index++;
        list.scrollToPosition(index);
        // Idling lets the RecyclerView lay out after the scroll; without it the holder for that
        // position can be null.
        idle();
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    /** Picks the day and time on [log]'s date/time row [name] through the dialogs its pickers open. */
    private static void pick(FormEditActivity log, String name, int year, int month, int day, int hour, int minute) {
        Finger.tap(row(log, name).findViewById(R.id.edit_item_date_picker));
        // Each picker is read as the most recently shown dialog, so the date must be confirmed
        // before the time picker opens.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 10 in the callers stands for November.
        date.updateDate(year, month, day);
        Finger.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        Finger.tap(row(log, name).findViewById(R.id.edit_item_time_picker));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        Finger.tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
    }

    /** Fills [log] as an evaluation of [type] at event 8101 on 11/06-11/07/2026 with coach 7. */
    private static void fillEvaluation(LogEvaluationActivity log, String type) {
        List<FormFieldEditData<Object>> fields = log.getFormAdapter().getItems();
        fields.get(1).setValue(new Pair<>("8101", options(fields, 1)));
        fields.get(2).setValue(new Pair<>("HS", options(fields, 2)));
        fields.get(3).setValue(new Pair<>(type, options(fields, 3)));
        pick(log, "EvaluationStartDate", 2026, 10, 6, 9, 30);
        pick(log, "EvaluationEndDate", 2026, 10, 7, 17, 30);
        for (FormFieldEditData<Object> f : log.getFormAdapter().getItems()) {
            // Only the chosen coach ids are replaced; the field's existing option list is kept as
            // the second element.
            if (f.getName().equals("AttendingCoaches")) f.setValue(new Pair<>(List.of("7"), ((Pair<?, ?>) f.getValue()).getSecond()));
        }
    }

    /** Logs an evaluation of [type] and opens it again from the top of the evaluation history. */
    private LogEvaluationActivity logAndReopenEvaluation(String type) throws Exception {
        // The saved evaluation is reopened from the first titled row of the history, as in the
        // email reopen test.
        LogEvaluationActivity log = openFromTab(R.id.log_evaluations, LogEvaluationActivity.class);
        waitFor(() -> log.getFormAdapter() != null && !log.getFormAdapter().getItems().isEmpty());
        fillEvaluation(log, type);
        save(log);
        Finger.tap(openTab("Compliance").requireView().findViewById(R.id.view_evaluations));
        idle();
        LogHistoryActivity history = start(LogHistoryActivity.class, nextFromProfile());
        RecyclerView rows = history.findViewById(R.id.log_history_list_view);
        waitFor(() -> Rows.read(rows, row -> row.findViewById(R.id.item_title_text_view)).stream().anyMatch(t -> t != null));
        Finger.tap(Rows.find(rows, row -> row.findViewById(R.id.item_title_text_view) != null));
        idle();
        LogEvaluationActivity opened = start(LogEvaluationActivity.class, shadowOf(history).getNextStartedActivity());
        waitFor(() -> opened.getFormAdapter() != null && !opened.getFormAdapter().getItems().isEmpty());
        return opened;
    }

    @Test
    public void aLoggedEvaluationOpensWithItsType() throws Exception {
        LogEvaluationActivity log = logAndReopenEvaluation("ACA");
        // The spinner shows the type's label, not the code saved with it.
        assertEquals("Academic evaluation", ((Spinner) row(log, "EvaluationType").findViewById(R.id.edit_item_dropdown)).getSelectedItem());
    }

    @Test
    public void aLoggedEvaluationAtAnEventSavesAgain() throws Exception {
        LogEvaluationActivity log = logAndReopenEvaluation("ATH");
        TextView note = row(log, "Note").findViewById(R.id.edit_item_value);
        // The note field is tapped before its text is set, as a user would focus it before typing.
        Finger.tap(note);
        note.setText("Seen again");
        save(log);
    }

    @Test
    public void anEvaluationWithItsPickedDatesIsInTheEvaluationHistory() throws Exception {
        LogEvaluationActivity log = openFromTab(R.id.log_evaluations, LogEvaluationActivity.class);
        waitFor(() -> log.getFormAdapter() != null && !log.getFormAdapter().getItems().isEmpty());
        fillEvaluation(log, "ATH");
        save(log);

        // History titles for evaluations put a CR LF between the label and the date range; the
        // first entry's range matches the dates picked in fillEvaluation.
        assertEquals(List.of("Evaluation logged between \r\n11/06/2026 - 11/07/2026", "Evaluation logged between \r\n09/12/2026 - 09/13/2026"),
                history(R.id.view_evaluations));
    }

    @Test
    public void anEvaluationRefusedByTheServerShowsItsMessage() throws Exception {
        LogEvaluationActivity log = openFromTab(R.id.log_evaluations, LogEvaluationActivity.class);
        waitFor(() -> log.getFormAdapter() != null && !log.getFormAdapter().getItems().isEmpty());
        fillEvaluation(log, "ATH");
        assertRefusedWithTheServersMessage(log);
    }
}

/*
 * Walks a coach through comp-ticket requests for a prospect, starting from the Compliance tab of a
 * profile opened through the inherited helpers. The add action starts AddTicketRequestActivity,
 * and an event card's request button starts TicketRequestDetailActivity. Each next screen is built
 * from the intent the previous one recorded. One test submits the form, expects RESULT_OK and then
 * reads the new pending request beside a rejected one in ViewTicketRequestActivity. The other
 * picks two tickets, opens the guest row's EditGuestActivity and checks that save is enabled only
 * after a field changes. child and spinnerWith locate views by the text they show.
 */
package jumpforward.feature.dordetra.views.addticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import jumpforward.feature.tortarex.ProspectProfileScreen;
import jumpforward.feature.tortarex.ui.profile.TortaRexActivity;
import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.form.view.FormEditActivity;
import jumpforward.feature.dordetra.views.viewticket.ViewTicketRequestActivity;

/**
 * A coach requests comp tickets for a prospect from the Compliance tab of the prospect's profile
 * (Prospects, a row, the tab), then views the prospect's requests from the same tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AddTicketRequestActivityTest extends ProspectProfileScreen {

    /**
     * Throws if the view is absent or is not a TextView; child checks for the view first, because
     * a row may lack it.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown child of [list] whose [id] view reads [value], or null. */
    private static View child(ViewGroup list, int id, String value) {
        // Each call first advances the main looper by 50 ms, so pending layout and adapter work
        // has run before the children are scanned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Only direct, laid-out children are scanned, so a row scrolled out of a RecyclerView is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            if (c.findViewById(id) != null && value.equals(text(c, id))) return c;
        }
        return null;
    }

    @Test
    public void requestingTicketsForAProspectAddsAPendingRequestBesideADeniedOne() throws Exception {
        TortaRexActivity screen = openProfile("Brooks, Avery", "Avery Brooks");
        View tab = openTab("Compliance").requireView();
        waitFor(() -> tab.findViewById(jumpforward.feature.tortarex.R.id.add_ticket_requests) != null);
        Finger.tap(tab.findViewById(jumpforward.feature.tortarex.R.id.add_ticket_requests));
        idle();
        AddTicketRequestActivity events = start(AddTicketRequestActivity.class, nextFromProfile());
        ViewGroup cards = events.findViewById(R.id.events_list_view);
        // Lake Tech's request window is open, with 2 of its 6 tickets left for requests.
        waitFor(() -> child(cards, R.id.eventNameTitle, "Lake Tech") != null);
        View lakeTech = child(cards, R.id.eventNameTitle, "Lake Tech");
        assertEquals("2", text(lakeTech, R.id.availableTicketsCount));
        Finger.tap(lakeTech.findViewById(R.id.requestTicketsButton));
        idle();

        // The form's intent was recorded by the events activity, so it is read from that
        // activity's shadow.
        TicketRequestDetailActivity form = start(TicketRequestDetailActivity.class, shadowOf(events).getNextStartedActivity());
        RecyclerView fields = form.findViewById(R.id.request_detail_list_view);
        // Submit is tapped only once the adapter has rows, so the form's fields exist.
        waitFor(() -> fields.getAdapter() != null && fields.getAdapter().getItemCount() > 0);
        Finger.tap(form.findViewById(R.id.submit));
        // Finishing with RESULT_OK is how the form reports a successful submit to its caller.
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        Finger.tap(tab.findViewById(jumpforward.feature.tortarex.R.id.view_ticket_requests));
        idle();
        ViewTicketRequestActivity requests = start(ViewTicketRequestActivity.class, nextFromProfile());
        RecyclerView list = requests.findViewById(R.id.ticket_request_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertFalse(requests.findViewById(R.id.noRequestIcon).isShown());
        // child returns null when no row matches, so a missing request fails at the next text()
        // call.
        View request = child(list, R.id.event_name_text_view, "at Lake Tech");
        assertEquals("Pending", text(request, R.id.status_label_text_view));
        assertEquals("1", text(request, R.id.ticket_count_text_view));
        // A request that compliance denied reads back so.
        View denied = child(list, R.id.event_name_text_view, "vs Hill University");
        assertEquals("Rejected", text(denied, R.id.status_label_text_view));
    }

    /** The first shown spinner under [root] that offers [option], or null. */
    private static Spinner spinnerWith(View root, String option) {
        // Only shown spinners are considered, so a hidden spinner with the same options does not
        // match.
        if (root instanceof Spinner && root.isShown()) {
            Spinner spinner = (Spinner) root;
            // The adapter check on every round skips a spinner without an adapter. Items are
            // compared through String.valueOf, so an item must render as the option text.
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
                if (option.equals(String.valueOf(spinner.getAdapter().getItem(i)))) return spinner;
            }
        }
        // The root is tested before its children, so the first match is the topmost one in
        // depth-first order.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Spinner found = spinnerWith(((ViewGroup) root).getChildAt(i), option);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aGuestOpenedFromATicketRequestOffersSaveOnlyOnceEdited() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View tab = openTab("Compliance").requireView();
        waitFor(() -> tab.findViewById(jumpforward.feature.tortarex.R.id.add_ticket_requests) != null);
        Finger.tap(tab.findViewById(jumpforward.feature.tortarex.R.id.add_ticket_requests));
        idle();
        AddTicketRequestActivity events = start(AddTicketRequestActivity.class, nextFromProfile());
        ViewGroup cards = events.findViewById(R.id.events_list_view);
        waitFor(() -> child(cards, R.id.eventNameTitle, "Lake Tech") != null);
        Finger.tap(child(cards, R.id.eventNameTitle, "Lake Tech").findViewById(R.id.requestTicketsButton));
        idle();

        TicketRequestDetailActivity form = start(TicketRequestDetailActivity.class, shadowOf(events).getNextStartedActivity());
        RecyclerView fields = form.findViewById(R.id.request_detail_list_view);
        waitFor(() -> fields.getAdapter() != null && fields.getAdapter().getItemCount() > 0);
        // Two tickets: the coach and one guest, whose row then opens the guest.
        Finger.pick(spinnerWith(Rows.find(fields, row -> spinnerWith(row, "2 (Myself plus 1)") != null), "2 (Myself plus 1)"), 1);
        // With two tickets chosen, a row whose value reads Guest 1 exists, and tapping it records
        // the guest editor's intent.
        Finger.tap(Rows.find(fields, row -> row.findViewById(R.id.edit_item_value) != null
                && "Guest 1".equals(text(row, R.id.edit_item_value))));
        idle();

        EditGuestActivity guest = start(EditGuestActivity.class, shadowOf(form).getNextStartedActivity());
        RecyclerView guestFields = guest.findViewById(R.id.edit_field_list);
        // Waits until the guest fields are laid out, then idles so the editor's initial state is
        // in place before save is read.
        waitFor(() -> guestFields.getChildCount() > 0);
        idle();
        // Nothing is changed yet, so there is nothing to save.
        assertFalse(guest.findViewById(FormEditActivity.SAVE_ITEM_ID).isEnabled());

        // The first-name field is found through its label row; the EditText is that row's value
        // view.
        EditText firstName = Rows.find(guestFields, row -> row.findViewById(R.id.edit_item_label) != null
                && "First name".equals(text(row, R.id.edit_item_label))).findViewById(R.id.edit_item_value);
        // The field is tapped before its text is set, so it holds focus as it would when a user
        // types.
        Finger.tap(firstName);
        firstName.setText("Jamie");
        // Idling runs any work posted by the text change before the save item is read again.
        idle();
        assertTrue(guest.findViewById(FormEditActivity.SAVE_ITEM_ID).isEnabled());
    }
}

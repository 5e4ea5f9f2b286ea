package jumpforward.feature.dordetra.views.addticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.dordetra.DrawerScreen;
import com.vallelor.college.Finger;
import app.form.MenuItemType;
import jumpforward.feature.tortarex.ui.profile.TortaRexActivity;
import jumpforward.feature.dordetra.R;
import jumpforward.feature.dordetra.views.viewticket.ViewTicketRequestActivity;

/**
 * A coach requests comp tickets for a prospect from the Compliance tab of the prospect's profile
 * (Prospects, a row, the tab), then views the prospect's requests from the same tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AddTicketRequestActivityTest extends DrawerScreen {

    private ActivityController<TortaRexActivity> profile;

    @After
    public void closeProfile() {
        if (profile != null) profile.pause().stop().destroy();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The laid-out child of [list] whose [id] view reads [value], or null. */
    private static View child(ViewGroup list, int id, String value) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            if (c.findViewById(id) != null && value.equals(text(c, id))) return c;
        }
        return null;
    }

    /** Signs in as a coach and opens Avery Brooks's profile from Prospects, on its Compliance tab. */
    private TortaRexActivity complianceTab() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        RecyclerView prospects = openFromDrawer(MenuItemType.Prospects).requireView()
                .findViewById(jumpforward.feature.coach.R.id.prospects_list);
        waitFor(() -> child(prospects, jumpforward.feature.coach.R.id.main_title, "Brooks, Avery") != null);
        child(prospects, jumpforward.feature.coach.R.id.main_title, "Brooks, Avery").performClick();
        idle();
        profile = Robolectric.buildActivity(TortaRexActivity.class, nextStarted()).setup();
        TortaRexActivity screen = profile.get();
        TextView name = screen.findViewById(jumpforward.feature.tortarex.R.id.prospect_name_label);
        waitFor(() -> "Avery Brooks".equals(name.getText().toString()));
        screen.findViewById(jumpforward.feature.tortarex.R.id.quick_tab_menu).performClick();
        GridView tabs = screen.findViewById(jumpforward.feature.tortarex.R.id.all_tabs);
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 1080, 4000);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("Compliance".contentEquals(((TextView) tabs.getChildAt(i)).getText())) tabs.getChildAt(i).performClick();
        }
        View window = screen.getWindow().getDecorView();
        waitFor(() -> {
            window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, 1080, 1920);
            return screen.findViewById(jumpforward.feature.tortarex.R.id.add_ticket_requests) != null;
        });
        return screen;
    }

    @Test
    public void requestingTicketsForAProspectAddsAPendingRequestBesideADeniedOne() throws Exception {
        TortaRexActivity screen = complianceTab();
        screen.findViewById(jumpforward.feature.tortarex.R.id.add_ticket_requests).performClick();
        idle();
        Intent add = shadowOf(screen).getNextStartedActivity();
        ActivityController<AddTicketRequestActivity> events = Robolectric.buildActivity(AddTicketRequestActivity.class, add).setup();
        ViewGroup cards = events.get().findViewById(R.id.events_list_view);
        // Lake Tech's request window is open, with 2 of its 6 tickets left for requests.
        waitFor(() -> child(cards, R.id.eventNameTitle, "Lake Tech") != null);
        View lakeTech = child(cards, R.id.eventNameTitle, "Lake Tech");
        assertEquals("2", text(lakeTech, R.id.availableTicketsCount));
        lakeTech.findViewById(R.id.requestTicketsButton).performClick();
        idle();

        Intent detail = shadowOf(events.get()).getNextStartedActivity();
        ActivityController<TicketRequestDetailActivity> form = Robolectric.buildActivity(TicketRequestDetailActivity.class, detail).setup();
        RecyclerView fields = form.get().findViewById(R.id.request_detail_list_view);
        waitFor(() -> fields.getAdapter() != null && fields.getAdapter().getItemCount() > 0);
        Finger.tap(form.get().findViewById(R.id.submit));
        waitFor(() -> form.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form.get()).getResultCode());

        screen.findViewById(jumpforward.feature.tortarex.R.id.view_ticket_requests).performClick();
        idle();
        Intent view = shadowOf(screen).getNextStartedActivity();
        ActivityController<ViewTicketRequestActivity> requests = Robolectric.buildActivity(ViewTicketRequestActivity.class, view).setup();
        RecyclerView list = requests.get().findViewById(R.id.ticket_request_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertFalse(requests.get().findViewById(R.id.noRequestIcon).isShown());
        View request = child(list, R.id.event_name_text_view, "at Lake Tech");
        assertEquals("Pending", text(request, R.id.status_label_text_view));
        assertEquals("1", text(request, R.id.ticket_count_text_view));
        // A request that compliance denied reads back so.
        View denied = child(list, R.id.event_name_text_view, "vs Hill University");
        assertEquals("Rejected", text(denied, R.id.status_label_text_view));
        requests.pause().stop().destroy();
    }
}

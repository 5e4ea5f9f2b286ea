package app.roster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.drawer.ComplianceDrawerMenu;
import app.form.MenuItemType;
import app.net.ServerOverride;
import app.sports.SportsModels;
import departments.DepartmentsFragment;
import jumpforward.feature.compliance.roster.views.UserProfileActivity;
import jumpforward.feature.compliance.R;
import jumpforward.feature.signin.views.SignInActivity;
import session.SessionStore;
import standin.server.StandInServer;

/** A compliance user signed in through the stand-in opens Rosters and Departments as the drawer's menu opens them. */
@RunWith(RobolectricTestRunner.class)
public class RosterFragmentTest {

    private StandInServer server;
    private ActivityController<AppCompatActivity> hostController;
    private AppCompatActivity host;
    private int content;
    private Fragment rosters;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0, Files.newBufferedReader(Paths.get("stubs/server-data.json")));
        server.start();
        ServerOverride.setBaseUrl(server.url());
        signIn("compliance1", "Comply#2025");

        hostController = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = hostController.get();
        FrameLayout frame = new FrameLayout(host);
        content = View.generateViewId();
        frame.setId(content);
        host.setContentView(frame);
    }

    @After
    public void tearDown() {
        hostController.pause().stop().destroy();
        ServerOverride.setBaseUrl(null);
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void signIn(String account, String password) throws InterruptedException {
        SessionStore.accountState().setWalkThroughShown();
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
        SignInActivity signIn = controller.get();
        idle();
        ViewPager2 pager = signIn.findViewById(jumpforward.feature.signin.R.id.pager);
        View page = signIn.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        ((EditText) page.findViewById(jumpforward.feature.signin.R.id.account_edit_text)).setText(account);
        page.findViewById(jumpforward.feature.signin.R.id.continue_button).performClick();
        waitFor(() -> pager.getCurrentItem() == 1);
        idle();
        page = signIn.getSupportFragmentManager().findFragmentByTag("f1").requireView();
        ((EditText) page.findViewById(jumpforward.feature.signin.R.id.password_edit_text)).setText(password);
        page.findViewById(jumpforward.feature.signin.R.id.sign_in_button).performClick();
        waitFor(signIn::isFinishing);
        controller.pause().stop().destroy();
    }

    /** The student-athletes tab alone, as the rosters screen's first page (the screen starts on all sports). */
    private RosterSaTabFragment athletesTab() {
        SessionStore.setSelectedTab(0);
        RosterSaTabFragment athletes = new RosterSaTabFragment();
        host.getSupportFragmentManager().beginTransaction().add(content, athletes).commitNow();
        idle();
        return athletes;
    }

    /** The tab at position, shown as the tab strip shows it. */
    private Fragment tab(int position) {
        ((ViewPager2) rosters.requireView().findViewById(R.id.pager)).setCurrentItem(position, false);
        idle();
        return rosters.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    private static ListView list(Fragment tab) {
        return tab.requireView().findViewById(R.id.lv_main);
    }

    /** "Last, First" of each person the tab's list shows, once the list has loaded. */
    private static List<String> people(Fragment tab) throws InterruptedException {
        ListView list = list(tab);
        waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0);
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof SportsModels.PersonBase) {
                SportsModels.PersonBase person = (SportsModels.PersonBase) item;
                names.add(person.getLastName() + ", " + person.getFirstName());
            }
        }
        return names;
    }

    @Test
    public void eachTabShowsTheRosterOfTheUsersSports() throws InterruptedException {
        rosters = new ComplianceDrawerMenu(Collections.emptyList(), false)
                .createFragment(host, MenuItemType.ComplianceRosters, null);
        host.getSupportFragmentManager().beginTransaction().add(content, rosters).commitNow();
        idle();
        Fragment athletes = tab(0);
        assertEquals(List.of("Price, Cameron", "Santos, Blair", "Turner, Alex"), people(athletes));
        View row = list(athletes).getAdapter().getView(0, null, list(athletes));
        assertEquals("PRICE, CAMERON", ((TextView) row.findViewById(R.id.athlete_name)).getText().toString());
        assertEquals("Senior", ((TextView) row.findViewById(R.id.athlete_grade)).getText().toString());

        Fragment coaches = tab(1);
        assertEquals(List.of("Coach, Pat", "Hale, Robin"), people(coaches));
        row = list(coaches).getAdapter().getView(1, null, list(coaches));
        assertEquals("HALE, ROBIN", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("Tennis", ((TextView) row.findViewById(R.id.first_description)).getText().toString());

        Fragment staff = tab(2);
        assertEquals(List.of("Compliance, Lee", "Reed, Morgan"), people(staff));
    }

    @Test
    public void choosingASportReloadsTheTabWithThatSport() throws InterruptedException {
        RosterSaTabFragment athletes = athletesTab();
        people(athletes);
        athletes.onValueChanged(12);
        waitFor(() -> ((HeaderViewListAdapter) list(athletes).getAdapter()).getWrappedAdapter().getCount() == 1);
        assertEquals(List.of("Price, Cameron"), people(athletes));
        assertEquals(12, SessionStore.getSelectedTab());
    }

    /** The texts of the views with that id under root, in order. */
    private static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    @Test
    public void aCoachRowOpensThatCoachsProfile() throws InterruptedException {
        rosters = new ComplianceDrawerMenu(Collections.emptyList(), false)
                .createFragment(host, MenuItemType.ComplianceRosters, null);
        host.getSupportFragmentManager().beginTransaction().add(content, rosters).commitNow();
        idle();
        Fragment coaches = tab(1);
        people(coaches);
        ListView list = list(coaches);
        int position = list.getHeaderViewsCount() + 1;
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<UserProfileActivity> controller = Robolectric.buildActivity(UserProfileActivity.class, opened).setup();
        try {
            UserProfileActivity profile = controller.get();
            assertEquals("Hale Robin", ((TextView) profile.findViewById(R.id.userNameTextView)).getText().toString());
            assertEquals("Assistant Coach", ((TextView) profile.findViewById(R.id.userDescriptionTextView)).getText().toString());
            View details = profile.findViewById(R.id.card_bottom);
            waitFor(() -> details.getVisibility() == View.VISIBLE);
            assertEquals(List.of("Middle Name", "Address", "Status", "Sport"), texts(details, R.id.profileCustomItemTitleText));
            assertEquals(List.of("Jo", "14 Court Lane, Austin, TX 78701", "Active", "Tennis"),
                    texts(details, R.id.profileCustomItemValueText));
            View contacts = profile.findViewById(R.id.card_top);
            assertEquals(View.VISIBLE, contacts.getVisibility());
            assertEquals(List.of("Mobile", "Work"), texts(contacts, R.id.contact_type));
            assertEquals(List.of("555-0311", "robin.hale@college.example"), texts(contacts, R.id.contact_item));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void departmentsListTheInstitutionsStaffAndNarrowToADepartment() throws InterruptedException {
        rosters = new ComplianceDrawerMenu(Collections.emptyList(), false)
                .createFragment(host, MenuItemType.ComplianceDepartments, null);
        host.getSupportFragmentManager().beginTransaction().add(content, rosters).commitNow();
        idle();
        TextView picked = host.getSupportActionBar().getCustomView()
                .findViewById(jumpforward.foundation.resources.R.id.subtitleView);
        assertEquals("All Departments", picked.getText().toString());
        assertEquals(List.of("Compliance, Lee", "Reed, Morgan", "Young, Jesse"), people(rosters));

        ((DepartmentsFragment) rosters).onValueChanged(4);
        waitFor(() -> ((HeaderViewListAdapter) list(rosters).getAdapter()).getWrappedAdapter().getCount() == 1);
        assertEquals(List.of("Reed, Morgan"), people(rosters));
    }
}

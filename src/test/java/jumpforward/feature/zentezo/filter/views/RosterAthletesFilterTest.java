package jumpforward.feature.zentezo.filter.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.net.ServerOverride;
import jumpforward.feature.signin.views.SignInActivity;
import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.api.data.FilterItem;
import session.SessionStore;
import standin.server.StandInServer;

/**
 * A signed-in compliance user filters the roster student-athletes (request code 5), the coaches
 * (request code 6), the staff (request code 7) and the department users (request code 8), as the roster tabs' filter actions ask for them: Apply saves the typed name on
 * the stand-in and the next opening shows it again.
 */
@RunWith(RobolectricTestRunner.class)
public class RosterAthletesFilterTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0, Files.newBufferedReader(Paths.get("stubs/server-data.json")));
        server.start();
        ServerOverride.setBaseUrl(server.url());
        signIn("compliance1", "Comply#2025");
    }

    @After
    public void tearDown() {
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

    private static ActivityController<MainFilterActivity> openFilter(int requestCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFilterActivity.class);
        intent.putExtra("RequestCode", requestCode);
        return Robolectric.buildActivity(MainFilterActivity.class, intent).setup();
    }

    /** The row created with [code] once the filter has loaded. */
    private static FilterItem row(MainFilterActivity filter, int code) throws InterruptedException {
        ListView list = filter.findViewById(R.id.filter_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            FilterItem item = (FilterItem) rows.getItem(i);
            if (item.getItemPosition() == code && item.getTitle() == null) return item;
        }
        throw new AssertionError("no row " + code);
    }

    @Test
    public void rosterFilterNameIsKeptByTheServer() throws InterruptedException {
        ActivityController<MainFilterActivity> controller = openFilter(5);
        MainFilterActivity filter = controller.get();
        row(filter, 2).setEditTextValue("turner");
        filter.findViewById(R.id.actionbar_done).performClick();
        waitFor(filter::isFinishing);
        controller.pause().stop().destroy();

        controller = openFilter(5);
        try {
            assertEquals("turner", row(controller.get(), 2).getEditTextValue());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void coachesFilterNameIsKeptByTheServer() throws InterruptedException {
        ActivityController<MainFilterActivity> controller = openFilter(6);
        MainFilterActivity filter = controller.get();
        row(filter, 2).setEditTextValue("hale");
        filter.findViewById(R.id.actionbar_done).performClick();
        waitFor(filter::isFinishing);
        controller.pause().stop().destroy();

        controller = openFilter(6);
        try {
            assertEquals("hale", row(controller.get(), 2).getEditTextValue());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void staffFilterNameIsKeptByTheServer() throws InterruptedException {
        ActivityController<MainFilterActivity> controller = openFilter(7);
        MainFilterActivity filter = controller.get();
        row(filter, 2).setEditTextValue("reed");
        filter.findViewById(R.id.actionbar_done).performClick();
        waitFor(filter::isFinishing);
        controller.pause().stop().destroy();

        controller = openFilter(7);
        try {
            assertEquals("reed", row(controller.get(), 2).getEditTextValue());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void departmentsFilterNameIsKeptByTheServer() throws InterruptedException {
        ActivityController<MainFilterActivity> controller = openFilter(8);
        MainFilterActivity filter = controller.get();
        row(filter, 2).setEditTextValue("young");
        filter.findViewById(R.id.actionbar_done).performClick();
        waitFor(filter::isFinishing);
        controller.pause().stop().destroy();

        controller = openFilter(8);
        try {
            assertEquals("young", row(controller.get(), 2).getEditTextValue());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}

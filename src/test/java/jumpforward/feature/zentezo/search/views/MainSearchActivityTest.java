package jumpforward.feature.zentezo.search.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import org.robolectric.RuntimeEnvironment;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.model.prospect.SchoolModels;
import app.net.ServerOverride;
import jumpforward.feature.signin.views.SignInActivity;
import jumpforward.feature.zentezo.R;
import session.SessionStore;
import standin.server.StandInServer;

/**
 * A signed-in coach searches the schools (request code 2, as the schools list's search action
 * asks for it): the typed text goes to the stand-in, and only the matching schools are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class MainSearchActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0, Files.newBufferedReader(Paths.get("stubs/server-data.json")));
        server.start();
        ServerOverride.setBaseUrl(server.url());
        signIn("coach1", "Coach#2025");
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

    @Test
    public void typedTextListsTheMatchingSchools() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainSearchActivity.class);
        intent.putExtra("RequestCode", 2);
        ActivityController<MainSearchActivity> controller = Robolectric.buildActivity(MainSearchActivity.class, intent).setup();
        try {
            MainSearchActivity search = controller.get();
            SearchView box = search.getSupportActionBar().getCustomView().findViewById(R.id.custom_actionbar_search);
            box.setQuery("coln", false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));

            ListView list = search.findViewById(R.id.main_search_list);
            ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            waitFor(() -> rows.getCount() > 0);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < rows.getCount(); i++) {
                names.add(((SchoolModels.School2) rows.getItem(i)).name);
            }
            assertEquals(List.of("Lincoln High"), names);
            TextView footer = list.findViewById(R.id.footerListDetails);
            assertEquals(search.getString(R.string.search_school_result_label, 1, 1), footer.getText().toString());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}

/*
 * Robolectric tests of ProspectViewModel against a StandInServer loaded from a JSON file. Before
 * each test, a coach signs in through SignInActivity's account and password pages, so later
 * requests run in a signed-in session. Each test builds a view model whose search results are
 * recorded in order by a forever observer, starts a search or loads the next page, then waits for
 * the nth result. After each test, the base-URL override is cleared and the server is stopped.
 */
package prospect;

import com.vallelor.college.Finger;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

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
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.coach.prospects.ProspectRepository;
import app.download.ApiHelper;
import app.net.ServerOverride;
import app.prospects.remote.ProspectsRemoteDataSource;
import items.ProspectItem;
import jumpforward.feature.signin.R;
import jumpforward.feature.signin.views.SignInActivity;
import kotlin.Pair;
import session.SessionStore;
import standin.server.StandInServer;

/** A coach signed in through the stand-in pages through and searches the prospects of the selected sport. */
@RunWith(RobolectricTestRunner.class)
public class ProspectViewModelTest {

    private StandInServer server;
    /**
     * Every value posted by getSearchResults, in order, each a (success flag, (string, prospects))
     * pair. awaitResult(n) reads the nth.
     */
    private final List<Pair<Boolean, Pair<String, List<ProspectItem>>>> results = new ArrayList<>();

    private static void idle() {
        // Runs the tasks queued on the main looper, which Robolectric does not run on its own
        // while the test thread is busy.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 30 s, idling the main looper every 10 ms so that callbacks posted from
        // background work are delivered. The final assert fails the test if the condition never
        // held.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Before
    public void signInCoach() throws Exception {
        // The server reads its data from the JSON file, and its url() becomes the app's base URL
        // through ServerOverride before the sign-in activity is built.
        server = new StandInServer(0, Files.newBufferedReader(Paths.get("stubs/server-data.json")));
        server.start();
        ServerOverride.setBaseUrl(server.url());
        SessionStore.accountState().setWalkThroughShown();
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
        SignInActivity activity = controller.get();
        idle();
        View account = page(activity, 0);
        ((EditText) account.findViewById(R.id.account_edit_text)).setText("coach1");
        Finger.tap(account.findViewById(R.id.continue_button));
        // ViewPager2's FragmentStateAdapter tags its fragments f plus the item id. The password
        // page (f1) is awaited together with its view, because page() calls requireView on it.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("f1") != null
                && activity.getSupportFragmentManager().findFragmentByTag("f1").getView() != null);
        idle();
        View password = page(activity, 1);
        ((EditText) password.findViewById(R.id.password_edit_text)).setText("Coach#2025");
        Finger.tap(password.findViewById(R.id.sign_in_button));
        // A successful sign-in finishes the activity. The controller then takes it through pause,
        // stop and destroy so it does not linger into the test.
        waitFor(activity::isFinishing);
        controller.pause().stop().destroy();
    }

    private static View page(SignInActivity activity, int position) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
        // requireView throws if the page's view has not been created yet, so callers wait or idle
        // first.
        return f.requireView();
    }

    @After
    public void tearDown() {
        // Cleared so that no later code keeps this server's address after it stops.
        ServerOverride.setBaseUrl(null);
        server.stop();
    }

    private ProspectViewModel viewModel() {
        ProspectViewModel vm = new ProspectViewModel(new ProspectRepository(
                new ProspectsRemoteDataSource(RuntimeEnvironment.getApplication(), new ApiHelper())), null, null, true);
        // observeForever needs no lifecycle owner, so each value the view model posts is added to
        // results.
        vm.getSearchResults().observeForever(results::add);
        return vm;
    }

    private List<ProspectItem> awaitResult(int count) throws InterruptedException {
        // count is 1-based: the first search waits for one result, and the next page waits for
        // two.
        waitFor(() -> results.size() >= count);
        Pair<Boolean, Pair<String, List<ProspectItem>>> last = results.get(count - 1);
        // The first component is the success flag, so a failed load fails here rather than at an
        // item check.
        assertTrue(last.getFirst());
        return last.getSecond().getSecond();
    }

    @Test
    public void pagesThroughTheSelectedSportsProspects() throws InterruptedException {
        ProspectViewModel vm = viewModel();
        // A null query loads the first page with no search text.
        vm.updateSearchQuery(null);
        List<ProspectItem> first = awaitResult(1);
        assertEquals(10, first.size());
        assertEquals("Avery", first.get(0).getFirstName());
        assertEquals("Lincoln High", first.get(0).getSchoolName());
        assertEquals("Austin, TX", first.get(0).getLocation());
        assertTrue(vm.getHasNextPage());
        // There are 13 prospects in all and 10 on the first page, so a next page is expected.
        assertEquals(13, vm.getPaging().getTotal());

        vm.loadNextPage();
        List<ProspectItem> second = awaitResult(2);
        // The second result holds only the new page: 13 - 10 = 3 items, the last of them at index
        // 2.
        assertEquals(3, second.size());
        assertEquals("Emerson", second.get(2).getFirstName());
        assertFalse(vm.getHasNextPage());
        // The count stays at the total of 13 once both pages, 10 + 3, have been loaded.
        assertEquals(13, vm.getProspectCount());
    }

    @Test
    public void searchNarrowsTheList() throws InterruptedException {
        ProspectViewModel vm = viewModel();
        vm.updateSearchQuery("madison");
        List<ProspectItem> found = awaitResult(1);
        // Four prospects match the search and all fit on one page, so no next page is expected.
        assertEquals(4, found.size());
        for (ProspectItem item : found) {
            assertEquals("Madison Prep", item.getSchoolName());
        }
        assertFalse(vm.getHasNextPage());
    }
}

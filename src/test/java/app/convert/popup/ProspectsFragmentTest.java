package app.convert.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.List;
import java.util.function.BooleanSupplier;

import app.net.ServerOverride;
import jumpforward.feature.signin.R;
import jumpforward.feature.signin.views.SignInActivity;
import session.SessionStore;
import standin.server.StandInServer;

/** A coach signed in through the stand-in opens the Prospects screen and sees the sport's prospects. */
@RunWith(RobolectricTestRunner.class)
public class ProspectsFragmentTest {

    private StandInServer server;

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

    private static View page(SignInActivity activity, int position) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
        return f == null ? null : f.getView();
    }

    @Before
    public void signInCoach() throws Exception {
        server = new StandInServer(0, Files.newBufferedReader(Paths.get("stubs/server-data.json")));
        server.start();
        ServerOverride.setBaseUrl(server.url());
        SessionStore.accountState().setWalkThroughShown();
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
        SignInActivity activity = controller.get();
        idle();
        View account = page(activity, 0);
        ((EditText) account.findViewById(R.id.account_edit_text)).setText("coach1");
        account.findViewById(R.id.continue_button).performClick();
        waitFor(() -> page(activity, 1) != null);
        View password = page(activity, 1);
        ((EditText) password.findViewById(R.id.password_edit_text)).setText("Coach#2025");
        password.findViewById(R.id.sign_in_button).performClick();
        waitFor(activity::isFinishing);
        controller.pause().stop().destroy();
    }

    @After
    public void tearDown() {
        ServerOverride.setBaseUrl(null);
        server.stop();
    }

    private static List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(jumpforward.feature.coach.R.id.main_title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    @Test
    public void showsTheSignedInCoachsProspects() throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment fragment = ProspectsFragment.newInstance(null, null, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = app.coach.binding.FragmentProspectsBinding.bind(fragment.requireView()).prospectsList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);

        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            return rowTitles(list).contains("Brooks, Avery");
        });
        List<String> titles = rowTitles(list);
        assertEquals("Brooks, Avery", titles.get(0));
        TextView footer = fragment.requireView().findViewById(jumpforward.feature.coach.R.id.footer_text_view);
        assertTrue(footer.getText().toString(), footer.getText().toString().endsWith("out of 13"));
    }
}

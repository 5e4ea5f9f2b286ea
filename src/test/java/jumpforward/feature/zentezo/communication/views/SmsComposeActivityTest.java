package jumpforward.feature.zentezo.communication.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.iangclifton.android.floatlabel.FloatLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.net.ServerOverride;
import jumpforward.feature.signin.views.SignInActivity;
import jumpforward.feature.zentezo.R;
import session.SessionStore;
import standin.server.StandInServer;

/**
 * A signed-in coach texts a student-athlete picked on a roster (mass SMS type 9, as the roster's
 * selection asks for it) and one typed number: the stand-in sends it to both numbers and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsComposeActivityTest {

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
    public void messageGoesToThePickedAthleteAndTheTypedNumber() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmsComposeActivity.class);
        intent.putIntegerArrayListExtra("SelectedIds", new ArrayList<>(List.of(301)));
        intent.putExtra("MassSMSType", 9);
        ActivityController<SmsComposeActivity> controller = Robolectric.buildActivity(SmsComposeActivity.class, intent).setup();
        try {
            SmsComposeActivity sms = controller.get();
            ((FloatLabel) sms.findViewById(R.id.editMsgEditText)).getEditText().setText("Practice moves to 4pm");
            sms.findViewById(R.id.layout_additional_number).performClick();
            idle();
            ((EditText) sms.findViewById(R.id.text_add_number)).setText("555-0199");
            sms.findViewById(R.id.actionbar_done).performClick();
            waitFor(sms::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
            assertEquals("Text message sent to 2 recipient(s).", ShadowToast.getTextOfLatestToast());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}

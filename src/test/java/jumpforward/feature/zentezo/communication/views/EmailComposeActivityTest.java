package jumpforward.feature.zentezo.communication.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.greenrobot.eventbus.EventBus;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.download.ApiHelper;
import app.download.ApiRequest2;
import app.net.ServerOverride;
import com.google.gson.JsonObject;
import recruit.models.MailTemplateModels.MailTemplateResponse;
import jumpforward.feature.signin.views.SignInActivity;
import jumpforward.feature.zentezo.R;
import session.SessionStore;
import standin.server.StandInServer;

/**
 * A signed-in coach mails a roster student-athlete: the compose information comes from the
 * stand-in as the student list asks for it, a template is picked on the template screen and the
 * mail is sent now; the stand-in accepts it and the screen closes with the delivery message.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailComposeActivityTest {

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
    public void mailWithTemplateGoesToThePickedAthlete() throws InterruptedException {
        JsonObject params = new JsonObject();
        params.addProperty("SessionHashKey", SessionStore.INSTANCE.getSessionHashKey());
        params.addProperty("SportID", SessionStore.INSTANCE.getSportId());
        params.addProperty("UserType", SessionStore.INSTANCE.getUserType());
        params.addProperty("RecipientTypeID", 2);
        MailTemplateResponse[] info = new MailTemplateResponse[1];
        new ApiHelper().execute(RuntimeEnvironment.getApplication(),
                new ApiRequest2<>("https://mobile.coachapp.example/Account/GetMailUserComposeInfo", params, MailTemplateResponse.class),
                (error, response) -> info[0] = response);
        waitFor(() -> info[0] != null);
        assertTrue(info[0].successInfo.success);
        EventBus.getDefault().postSticky(info[0].data);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmailComposeActivity.class);
        intent.putIntegerArrayListExtra("SelectedIds", new ArrayList<>(List.of(301)));
        intent.putIntegerArrayListExtra("ExcludedIds", new ArrayList<>());
        intent.putExtra("RecipientTypeID", 2);
        ActivityController<EmailComposeActivity> controller = Robolectric.buildActivity(EmailComposeActivity.class, intent).setup();
        try {
            EmailComposeActivity mail = controller.get();
            assertEquals("coach1@college.example", ((FloatLabel) mail.findViewById(R.id.fromEditText)).getEditText().getText().toString());
            ((FloatLabel) mail.findViewById(R.id.subjectEditText)).getEditText().setText("Summer camp");

            mail.findViewById(R.id.editItemLayout).performClick();
            Intent select = shadowOf(mail).getNextStartedActivity();
            ActivityController<EmailTemplateSelectActivity> selectController =
                    Robolectric.buildActivity(EmailTemplateSelectActivity.class, select).setup();
            EmailTemplateSelectActivity templates = selectController.get();
            ListView list = templates.findViewById(R.id.single_select_list);
            shadowOf(list).populateItems();
            list.performItemClick(list.getChildAt(0), 0, 0);
            templates.findViewById(R.id.actionbar_done).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(templates).getResultCode());
            selectController.pause().stop().destroy();
            shadowOf(mail).receiveResult(select, Activity.RESULT_OK, new Intent());
            idle();
            assertEquals("Camp Invitation", ((android.widget.TextView) mail.findViewById(R.id.editItemDescription)).getText().toString());

            mail.findViewById(R.id.actionbar_done).performClick();
            Dialog schedule = ShadowDialog.getLatestDialog();
            schedule.findViewById(R.id.button_send_now).performClick();
            waitFor(mail::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(mail).getResultCode());
            assertEquals("Will deliver in 10 min!", ShadowToast.getTextOfLatestToast());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}

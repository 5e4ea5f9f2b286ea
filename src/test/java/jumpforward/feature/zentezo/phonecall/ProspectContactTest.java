package jumpforward.feature.zentezo.phonecall;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.iangclifton.android.floatlabel.FloatLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.convert.popup.ProspectLogActionsTest;
import app.form.MenuItemType;
import jumpforward.feature.coach.contacts.CallerIdSyncJob;
import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.ZenteZoScreen;
import jumpforward.feature.zentezo.communication.views.EmailComposeActivity;
import jumpforward.feature.zentezo.communication.views.EmailTemplateSelectActivity;
import jumpforward.feature.zentezo.phonecall.views.CallEndActivity;

/**
 * The coach's Prospects list in select mode (a long press): the call button runs the compliance
 * check on the stand-in before the call (P6); a call placed through the app and hung up opens the
 * call log screen, whose post the stand-in keeps, as does an answered call from a number that the
 * caller-ID database knows (P7); the e-mail button's in-app compose sends
 * a templated mail to the chosen prospects (P8).
 */
@RunWith(RobolectricTestRunner.class)
public class ProspectContactTest extends ZenteZoScreen {

    private View prospects;

    private void openProspects() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        showProspects();
    }

    private void showProspects() throws InterruptedException {
        Fragment shown = openFromDrawer(MenuItemType.Prospects);
        prospects = shown.requireView();
        // The coach waits for the whole list: read to its end it brings in its next page, then the footer counts all.
        waitFor(() -> Rows.read(list(), ProspectLogActionsTest::title).contains("13 Prospect(s) out of 13"));
    }

    private RecyclerView list() {
        return prospects.findViewById(jumpforward.feature.coach.R.id.prospects_list);
    }

    /** The row [title], scrolled into the window as a user scrolls to it. */
    private View row(String title) {
        return ProspectLogActionsTest.row(list(), title);
    }

    /** Selects [rows] (a long press on the first) and taps quick action [index] of the select bar. */
    private void selectAndTap(int index, String... rows) {
        Finger.longPress(row(rows[0]));
        idle();
        for (int i = 1; i < rows.length; i++) {
            Finger.tap(row(rows[i]));
        }
        ViewGroup actions = prospects.findViewById(jumpforward.foundation.resources.R.id.action_buttons_layout);
        Finger.tap(actions.getChildAt(index).findViewById(jumpforward.foundation.resources.R.id.action_button));
        idle();
    }

    private void tapCall() {
        ViewGroup actions = prospects.findViewById(jumpforward.foundation.resources.R.id.action_buttons_layout);
        Finger.tap(actions.getChildAt(0).findViewById(jumpforward.foundation.resources.R.id.action_button));
        idle();
    }

    /** The phone takes each of [states] (a ring from 555-0201), each reported by a PHONE_STATE broadcast. */
    private void phoneGoes(int... states) {
        phoneGoesFrom("555-0201", states);
    }

    /** The phone takes each of [states] (a ring from [number]), each reported by a PHONE_STATE broadcast. */
    private void phoneGoesFrom(String number, int... states) {
        TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        for (int state : states) {
            // The receiver's listener drops itself in its first callback; Robolectric keeps it
            // registered when that happens inside listen(), so it is dropped here as the device would.
            if (shadowOf(phone).getListener() != null) phone.listen(shadowOf(phone).getListener(), PhoneStateListener.LISTEN_NONE);
            shadowOf(phone).setCallState(state, number);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
            idle();
        }
    }

    private static AlertDialog warning() {
        Dialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    @Test
    public void impermissibleCallAsksBeforeCalling() throws InterruptedException {
        openProspects();
        selectAndTap(0, "Evans, Taylor");
        waitFor(() -> warning() != null);
        assertEquals("Calls to the class of 2028 are not yet permitted", shadowOf(warning()).getTitle().toString());
        Finger.tap(warning().getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        Intent call = awaitStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555-0202", call.getDataString());
    }

    @Test
    public void endedCallIsLoggedAndCountsForTheNextCheck() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        openProspects();
        selectAndTap(0, "Diaz, Jordan");
        Intent call = awaitStarted();
        assertEquals(String.valueOf(call), "tel:555-0201", call.getDataString());

        phoneGoes(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE);
        // Back in the app: the call log screen opens.
        main.pause().resume();
        Intent ended = awaitStarted();
        assertEquals(String.valueOf(ended), CallEndActivity.class.getName(), String.valueOf(ended.getComponent() == null ? null : ended.getComponent().getClassName()));
        ActivityController<CallEndActivity> log = Robolectric.buildActivity(CallEndActivity.class, ended).setup();
        ListView choices = log.get().findViewById(R.id.callend_lv_choices);
        idle();
        Finger.tap(Rows.find(choices, row -> choices.getPositionForView(row) == 0));
        Finger.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        waitFor(log.get()::isFinishing);
        assertEquals("Call Info Saved!", ShadowToast.getTextOfLatestToast());
        log.pause().stop().destroy();

        tapCall();
        waitFor(() -> warning() != null);
        assertEquals("A call to this prospect was already logged this week", shadowOf(warning()).getTitle().toString());
    }

    @Test
    public void answeredCallFromAKnownNumberIsLoggedAsInbound() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The caller-ID sync that the Application schedules fills the database from the stand-in's prospects.
        signInToMain("coach1", "Coach#2025");
        assertTrue(CallerIdSyncJob.run());

        // Jordan Diaz's mobile rings, is answered, then hung up.
        phoneGoes(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE);
        main.pause().resume();
        ActivityController<CallEndActivity> log = Robolectric.buildActivity(CallEndActivity.class, awaitStarted()).setup();
        assertEquals("Incoming Call From: Jordan Diaz", log.get().getTitle().toString());
        ListView choices = log.get().findViewById(R.id.callend_lv_choices);
        idle();
        Finger.tap(Rows.find(choices, row -> choices.getPositionForView(row) == 0));
        Finger.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        waitFor(log.get()::isFinishing);
        assertEquals("Call Info Saved!", ShadowToast.getTextOfLatestToast());
        log.pause().stop().destroy();

        // The inbound call counts for the next call's compliance check.
        showProspects();
        selectAndTap(0, "Diaz, Jordan");
        waitFor(() -> warning() != null);
        assertEquals("A call to this prospect was already logged this week", shadowOf(warning()).getTitle().toString());
    }

    @Test
    public void answeredCallIsStillLoggedWhenASecondCallerIsTurnedAway() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        signInToMain("coach1", "Coach#2025");
        assertTrue(CallerIdSyncJob.run());

        // Jordan Diaz's mobile rings and is answered; during the call an unknown number rings and
        // is turned away, the phone staying in Jordan's call; then Jordan's call is hung up.
        phoneGoes(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK);
        phoneGoesFrom("555-0999", TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK);
        phoneGoes(TelephonyManager.CALL_STATE_IDLE);
        main.pause().resume();
        ActivityController<CallEndActivity> log = Robolectric.buildActivity(CallEndActivity.class, awaitStarted()).setup();
        assertEquals("Incoming Call From: Jordan Diaz", log.get().getTitle().toString());
        log.pause().stop().destroy();
    }

    @Test
    public void prospectsCallAfterAMissedCallAndACallOutIsLoggedAsInbound() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        signInToMain("coach1", "Coach#2025");
        assertTrue(CallerIdSyncJob.run());

        // An unknown number rings and is not answered.
        phoneGoesFrom("555-0999", TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_IDLE);
        // The coach calls Jordan Diaz from the list and hangs up; the call log screen opens.
        showProspects();
        selectAndTap(0, "Diaz, Jordan");
        assertEquals("tel:555-0201", awaitStarted().getDataString());
        phoneGoes(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE);
        main.pause().resume();
        assertEquals(CallEndActivity.class.getName(), awaitStarted().getComponent().getClassName());

        // Jordan calls back; the call is answered, then hung up.
        phoneGoes(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE);
        main.pause().resume();
        ActivityController<CallEndActivity> log = Robolectric.buildActivity(CallEndActivity.class, awaitStarted()).setup();
        assertEquals("Incoming Call From: Jordan Diaz", log.get().getTitle().toString());
        log.pause().stop().destroy();
    }

    @Test
    public void inAppMailGoesToTheChosenProspects() throws InterruptedException {
        openProspects();
        selectAndTap(2, "Brooks, Avery", "Diaz, Jordan");
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.send_email_jump_forward));
        ActivityController<EmailComposeActivity> controller = Robolectric.buildActivity(EmailComposeActivity.class, awaitStarted()).setup();
        EmailComposeActivity mail = controller.get();
        ((FloatLabel) mail.findViewById(R.id.subjectEditText)).getEditText().setText("Campus visit");
        Finger.tap(mail.findViewById(R.id.editItemLayout));
        Intent select = shadowOf(mail).getNextStartedActivity();
        ActivityController<EmailTemplateSelectActivity> templates = Robolectric.buildActivity(EmailTemplateSelectActivity.class, select).setup();
        ListView list = templates.get().findViewById(R.id.single_select_list);
        idle();
        Finger.tap(Rows.find(list, row -> list.getPositionForView(row) == 0));
        Finger.tap(templates.get().findViewById(R.id.actionbar_done));
        templates.pause().stop().destroy();
        shadowOf(mail).receiveResult(select, Activity.RESULT_OK, new Intent());
        idle();
        Finger.tap(mail.findViewById(R.id.actionbar_done));
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_send_now));
        waitFor(mail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(mail).getResultCode());
        controller.pause().stop().destroy();
    }
}

/*
 * Exercises the compliance user's mass text and mass e-mail, starting from the roster. Every test
 * begins with composeForAll, which signs in, selects all athletes and returns the compose activity
 * built from the intent the mass-action dialog started. Started screens are only recorded, so the
 * tests build the compose screens and the template picker from those intents by hand. They hand
 * each picker's result back with receiveResult. Two tests recreate an activity, as turning the
 * device would, to check that the template list, the picked template and the sender address
 * survive it.
 */
package jumpforward.feature.zentezo.communication.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.iangclifton.android.floatlabel.FloatLabel;

import com.vallelor.college.Finger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.form.MenuItemType;
import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.ZenteZoScreen;

/**
 * From the compliance Rosters' student-athletes tab: select all, tap the mass-action button, then
 * the mass text (Z2: Account/GetMassSMSComposeInfo, then the compose screen; the stand-in sends it
 * to each athlete's mobile and a typed number) or the mass e-mail with a template (Z1).
 */
@RunWith(RobolectricTestRunner.class)
public class MassMessagesTest extends ZenteZoScreen {

    /** Selects every student-athlete of the roster, taps the mass-action button and then [icon]; gives the compose intent. */
    private <T extends Activity> ActivityController<T> composeForAll(int icon, Class<T> type) throws InterruptedException {
        // Every test calls this helper first, so each one signs in afresh.
        signInToMain("compliance1", "Comply#2025");
        View rosters = openFromDrawer(MenuItemType.ComplianceRosters).requireView();
        ListView list = rosters.findViewById(R.id.lv_main);
        // Advances 50 ms of looper time per round until at least two rows are attached, since the
        // swipe below targets row 0 of the loaded list.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.getChildCount() >= 2;
        });
        // a row swiped from left to right is selected, and the bar with select-all and the mass actions slides in
        swipeRight(list.getChildAt(0));
        // Select-all and the mass-action button are both on the bar the swipe slid in, so this
        // order of taps is needed.
        Finger.tap(rosters.findViewById(R.id.img_select_all));
        Finger.tap(rosters.findViewById(R.id.button_tap_here));
        idle();
        // The mass-action choices are in the latest dialog, and icon picks SMS or e-mail there.
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(icon));
        // Waits past any permission-request intents to the compose screen's own intent.
        Intent opened = awaitStarted();
        // With no component, both the message and the actual value fall back to text, so a
        // mismatch reports the intent instead of throwing a NullPointerException.
        assertEquals(String.valueOf(opened), type.getName(), String.valueOf(opened.getComponent() == null ? null : opened.getComponent().getClassName()));
        return Robolectric.buildActivity(type, opened).setup();
    }

    @Test
    public void massTextGoesToEachAthleteAndTheTypedNumber() throws InterruptedException {
        ActivityController<SmsComposeActivity> controller = composeForAll(R.id.img_mass_sms, SmsComposeActivity.class);
        SmsComposeActivity sms = controller.get();
        ((FloatLabel) sms.findViewById(R.id.editMsgEditText)).getEditText().setText("Practice moves to 4pm");
        // The extra-number field is opened before text_add_number is filled in.
        Finger.tap(sms.findViewById(R.id.layout_additional_number));
        idle();
        ((EditText) sms.findViewById(R.id.text_add_number)).setText("555-0199");
        Finger.tap(sms.findViewById(R.id.actionbar_done));
        waitFor(sms::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        // Three recipients are the athletes reached by mobile plus the typed number, so this count
        // depends on how many roster athletes have a mobile number in the test data.
        assertEquals("Text message sent to 3 recipient(s).", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }

    @Test
    public void massMailWithATemplateIsQueued() throws InterruptedException {
        ActivityController<EmailComposeActivity> controller = composeForAll(R.id.img_mass_email, EmailComposeActivity.class);
        EmailComposeActivity mail = controller.get();
        // The sender field is already filled from the signed-in account before anything is typed.
        assertEquals("compliance1@college.example", ((FloatLabel) mail.findViewById(R.id.fromEditText)).getEditText().getText().toString());
        ((FloatLabel) mail.findViewById(R.id.subjectEditText)).getEditText().setText("Summer camp");

        Finger.tap(mail.findViewById(R.id.editItemLayout));
        // Tapping the template row only records the start, so the picker is built here from that
        // intent.
        Intent select = shadowOf(mail).getNextStartedActivity();
        ActivityController<EmailTemplateSelectActivity> selectController =
                Robolectric.buildActivity(EmailTemplateSelectActivity.class, select).setup();
        EmailTemplateSelectActivity templates = selectController.get();
        ListView list = templates.findViewById(R.id.single_select_list);
        // Templates load after setup, so this polls in 50 ms looper steps until a row exists.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.getChildCount() > 0;
        });
        // The first listed template is the one later checked by its name.
        Finger.tap(list.getChildAt(0));
        Finger.tap(templates.findViewById(R.id.actionbar_done));
        assertEquals(Activity.RESULT_OK, shadowOf(templates).getResultCode());
        selectController.pause().stop().destroy();
        // The result intent is empty, so the label check below relies on the compose screen taking
        // the pick without any result extras.
        shadowOf(mail).receiveResult(select, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals("Camp Invitation", ((TextView) mail.findViewById(R.id.editItemDescription)).getText().toString());

        Finger.tap(mail.findViewById(R.id.actionbar_done));
        // Done opens a scheduling dialog, and Send now there chooses immediate delivery.
        Dialog schedule = ShadowDialog.getLatestDialog();
        Finger.tap(schedule.findViewById(R.id.button_send_now));
        waitFor(mail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(mail).getResultCode());
        assertEquals("Will deliver in 10 min!", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }

    /** Turning the device re-creates the template list: it still lists the templates, and the one picked then is adopted. */
    @Test
    public void massMailTemplatesOutliveRecreation() throws InterruptedException {
        ActivityController<EmailComposeActivity> controller = composeForAll(R.id.img_mass_email, EmailComposeActivity.class);
        EmailComposeActivity mail = controller.get();
        Finger.tap(mail.findViewById(R.id.editItemLayout));
        Intent select = shadowOf(mail).getNextStartedActivity();
        ActivityController<EmailTemplateSelectActivity> selectController =
                Robolectric.buildActivity(EmailTemplateSelectActivity.class, select).setup();
        // The picker is recreated before any rows are read, so the list read below belongs to the
        // new instance.
        selectController.recreate();
        idle();
        // The view is looked up again on get() because recreation replaced the activity.
        ListView list = selectController.get().findViewById(R.id.single_select_list);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.getChildCount() > 0;
        });
        Finger.tap(list.getChildAt(0));
        Finger.tap(selectController.get().findViewById(R.id.actionbar_done));
        selectController.pause().stop().destroy();
        // The empty OK result reaches the compose screen only after the picker is torn down, the
        // same order used in the other test.
        shadowOf(mail).receiveResult(select, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals("Camp Invitation", ((TextView) mail.findViewById(R.id.editItemDescription)).getText().toString());
        controller.pause().stop().destroy();
    }

    /** Turning the device re-creates the compose screen after a template was picked: it still shows the sender address. */
    @Test
    public void massMailComposeOutlivesRecreation() throws InterruptedException {
        ActivityController<EmailComposeActivity> controller = composeForAll(R.id.img_mass_email, EmailComposeActivity.class);
        Finger.tap(controller.get().findViewById(R.id.editItemLayout));
        Intent select = shadowOf(controller.get()).getNextStartedActivity();
        ActivityController<EmailTemplateSelectActivity> selectController =
                Robolectric.buildActivity(EmailTemplateSelectActivity.class, select).setup();
        ListView list = selectController.get().findViewById(R.id.single_select_list);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.getChildCount() > 0;
        });
        Finger.tap(list.getChildAt(0));
        Finger.tap(selectController.get().findViewById(R.id.actionbar_done));
        selectController.pause().stop().destroy();
        shadowOf(controller.get()).receiveResult(select, Activity.RESULT_OK, new Intent());
        idle();
        // Recreating after the template was adopted checks that the sender field is restored on
        // the new instance.
        controller.recreate();
        idle();
        // Read through controller.get(), because the instance from before the recreate no longer
        // backs the screen.
        assertEquals("compliance1@college.example", ((FloatLabel) controller.get().findViewById(R.id.fromEditText)).getEditText().getText().toString());
        controller.pause().stop().destroy();
    }
}

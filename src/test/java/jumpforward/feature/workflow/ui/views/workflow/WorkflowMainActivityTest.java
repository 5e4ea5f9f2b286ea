/*
 * Signs in a coach whose walk-through is already marked as shown. It then checks that an https
 * view link to the evaluation inbox resolves through the package manager to WorkflowMainActivity.
 * Built from that same link, the activity must show EvaluationInboxFragment in its container.
 */
package jumpforward.feature.workflow.ui.views.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.workflow.EvaluationInboxFragment;
import jumpforward.feature.signin.views.SignInScreen;
import session.SessionStore;

/**
 * A link to the evaluation inbox opens the workflow screen (its intent filter in the manifest),
 * which, for a signed-in coach, shows the evaluation inbox.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkflowMainActivityTest extends SignInScreen {

    private ActivityController<WorkflowMainActivity> workflow;

    @After
    public void closeWorkflow() {
        if (workflow != null) workflow.pause().stop().destroy();
    }

    @Test
    public void evaluationInboxLinkOpensTheInbox() throws InterruptedException {
        // Marked before sign-in so the account is not treated as one that still needs the
        // walk-through.
        SessionStore.accountState().setWalkThroughShown();
        enterAccount("coach1");
        enterPassword("Coach#2025");
        waitFor(activity::isFinishing);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.workflow.example/Pipeline/EvaluationInbox"));
        // resolveActivity goes through the intent filters in the merged manifest, so this fails
        // once the filter's scheme, host or path no longer matches the link.
        ResolveInfo target = activity.getPackageManager().resolveActivity(link, 0);
        assertEquals(WorkflowMainActivity.class.getName(), target.activityInfo.name);

        workflow = Robolectric.buildActivity(WorkflowMainActivity.class, link).setup();
        // Gives loading 40 rounds of idling plus 20 ms of real sleep, about 800 ms in all; because
        // this is a fixed wait and not a polled condition, a slower load fails the check.
        for (int i = 0; i < 40; i++) {
            idle();
            Thread.sleep(20);
        }
        Fragment shown = workflow.get().getSupportFragmentManager().findFragmentById(jumpforward.feature.workflow.R.id.container);
        // When the check fails, the message shows which fragment was there, or null.
        assertTrue(String.valueOf(shown), shown instanceof EvaluationInboxFragment);
    }
}

package jumpforward.feature.tortarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import jumpforward.feature.tortarex.ui.tabs.myjf.VerifyHeightWeightActivity;
import jumpforward.feature.tortarex.ui.tabs.profile.AthleticRelatedEditActivity;
import jumpforward.feature.tortarex.ui.tabs.profile.PersonalInfoEditActivity;
import jumpforward.foundation.resources.form.view.FormEditActivity;

/**
 * R3-R5 from a Prospects row: each section is edited on the editor its tab opens, saved to the
 * stand-in, and read back by the tab's reload.
 */
@RunWith(RobolectricTestRunner.class)
public class ProspectEditTest extends ProspectProfileScreen {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeOpened() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Presses the editor's Save and waits until it closes with RESULT_OK. */
    private static void save(FormEditActivity editor) throws Exception {
        editor.onOptionsItemSelected(new RoboMenuItem(FormEditActivity.SAVE_ITEM_ID));
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    public void personalAndAthleticInfoWithAVerifiedWeightReadBack() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("Profile").requireView();
        waitFor(() -> ProfileTabsTest.shown(root, "Ave") != null && ProfileTabsTest.shown(root, "130 lbs") != null);

        root.findViewById(R.id.edit_personal_info).performClick();
        idle();
        Intent personal = nextFromProfile();
        PersonalInfoEditActivity info = start(PersonalInfoEditActivity.class, personal);
        View fields = info.findViewById(R.id.edit_field_list);
        ProfileTabsTest.<EditText>field(fields, "Nickname", R.id.edit_item_value).setText("Birdie");
        save(info);
        shadowOf(profile.get()).receiveResult(personal, Activity.RESULT_OK, null);
        waitFor(() -> ProfileTabsTest.shown(root, "Birdie") != null);

        root.findViewById(R.id.edit_athletic_related).performClick();
        idle();
        Intent athletic = nextFromProfile();
        AthleticRelatedEditActivity sports = start(AthleticRelatedEditActivity.class, athletic);
        View rows = sports.findViewById(R.id.edit_field_list);
        View weight = (View) ProfileTabsTest.shown(rows, "130 lbs").getParent();
        while (!weight.hasOnClickListeners()) weight = (View) weight.getParent();
        weight.performClick();
        idle();
        Intent verifyIntent = shadowOf(sports).getNextStartedActivity();
        VerifyHeightWeightActivity verify = start(VerifyHeightWeightActivity.class, verifyIntent);
        ((EditText) verify.findViewById(R.id.edit_weight)).setText("135");
        ((SwitchCompat) verify.findViewById(R.id.edit_verified)).setChecked(true);
        ((EditText) verify.findViewById(R.id.edit_description)).setText("Weighed at camp");
        save(verify);
        shadowOf(sports).receiveResult(verifyIntent, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        idle();
        save(sports);
        shadowOf(profile.get()).receiveResult(athletic, Activity.RESULT_OK, null);
        waitFor(() -> ProfileTabsTest.shown(root, "135 lbs") != null);
        assertNotNull(ProfileTabsTest.shown(root, "Weighed at camp"));
    }
}

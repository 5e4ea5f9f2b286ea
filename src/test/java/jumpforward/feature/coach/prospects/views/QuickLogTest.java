package jumpforward.feature.coach.prospects.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.dordetra.DrawerScreen;
import jumpforward.feature.coach.R;
import jumpforward.feature.coach.api.CoachFeatureApi;
import jumpforward.feature.coach.api.model.ProspectsModels;
import jumpforward.feature.dashboard.views.MainActivity;
import jumpforward.feature.zentezo.profile.views.core.MainWebViewActivity;

/**
 * P9: a full right-to-left swipe on a prospect row (generation A's list, as its drawer hands it to
 * the main screen) is the quick log; its "note" choice opens the stand-in's note page for that
 * prospect in the web view; the page refuses an empty note and keeps a written one.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickLogTest extends DrawerScreen {

    @Test
    public void quickLogNoteOpensTheNotePageWhichKeepsTheNote() throws Exception {
        MainActivity mainActivity = signInToMain("coach1", "Coach#2025");
        Fragment prospects = CoachFeatureApi.Companion.getApi().getProspectsFragment();
        mainActivity.onMenuItemSelected(prospects);
        idle();
        ListView rows = prospects.requireView().findViewById(R.id.lv_main);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1800);
        ProspectsModels.ProspectsModel first = (ProspectsModels.ProspectsModel) rows.getAdapter().getItem(0);

        View row = rows.getChildAt(0);
        int[] at = new int[2];
        rows.getLocationOnScreen(at);
        float y = at[1] + row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 1070, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, at[0] + 900, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, at[0] + 10, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down + 30, MotionEvent.ACTION_UP, at[0] + 10, y, 0));
        idle();

        Intent quickLogIntent = nextStarted();
        assertEquals(QuickLogActivity.class.getName(), quickLogIntent.getComponent().getClassName());
        ActivityController<QuickLogActivity> quickLog = Robolectric.buildActivity(QuickLogActivity.class, quickLogIntent).setup();
        ListView choices = quickLog.get().findViewById(R.id.log_lv_choices);
        choices.performItemClick(null, 0, 0);
        Intent pageIntent = shadowOf(quickLog.get()).getNextStartedActivity();
        assertEquals(MainWebViewActivity.class.getName(), pageIntent.getComponent().getClassName());

        ActivityController<MainWebViewActivity> page = Robolectric.buildActivity(MainWebViewActivity.class, pageIntent).setup();
        idle();
        WebView web = page.get().findViewById(jumpforward.feature.zentezo.R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("/Prospect/AddNote?") && url.contains("&bid=" + first.recruitId));

        assertTrue(browse(url, null).contains(first.firstName + " " + first.lastName));
        assertTrue(browse(url, "Note=").contains("Note is required."));
        assertTrue(browse(url, "Note=Met+at+the+summer+camp").contains("/Prospect/Index"));
        assertTrue(browse(url, null).contains("Met at the summer camp"));

        page.pause().stop().destroy();
        quickLog.pause().stop().destroy();
    }
}

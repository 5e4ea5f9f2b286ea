/*
 * Opens the form library from the drawer as a signed-in coach on sport 11, then follows it through
 * to the preview and workflow screens. openFirstForm is the shared path. It waits for the list,
 * checks its rows and category header, taps one row, and builds FormPreviewActivity from the
 * intent the main activity started. It keeps that controller in preview so the @After method can
 * tear it down. Robolectric records but does not launch started activities, so each test rebuilds
 * the next screen from its intent. It then fetches the URL the WebView was asked to load through
 * browse to check the page. The recreation test opens the library again after main.recreate.
 */
package app.renretia;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.form.MenuItemType;
import jumpforward.feature.dashboard.views.MainActivity;
import app.dordetra.DrawerScreen;
import jumpforward.feature.workflow.R;
import jumpforward.feature.workflow.ui.views.form.FormPreviewActivity;
import jumpforward.feature.workflow.ui.views.workflow.WorkflowDetailsActivity;
import session.SessionStore;

/**
 * The drawer's Form Inbox / Form library lists the forms of the first category the stand-in
 * gives (FormLibrary/GetFormCategories, GetFormLibraryItemsByCategoryId); a tap previews the form
 * (web FormLibrary/FormPreview), and starting it there (Pipeline/StartDigitalWorkflow) opens the
 * new form's first step, which waits on the coach.
 */
@RunWith(RobolectricTestRunner.class)
public class FormLibraryTest extends DrawerScreen {

    /**
     * Set only by openFirstForm; it stays null in the recreation test, which is why close checks
     * it.
     */
    private ActivityController<FormPreviewActivity> preview;

    @After
    public void close() {
        if (preview != null) preview.pause().stop().destroy();
    }

    private Intent openFirstForm() throws Exception {
        signInToMain("coach1", "Coach#2025");
        SessionStore.setSelectedSportId(11);
        openFromDrawer(MenuItemType.CoachRenreTia_form_library);
        // The library is looked up by the dashboard's container id in the main activity's fragment
        // manager, and cast to FormLibraryFragment.
        FormLibraryFragment library = (FormLibraryFragment) main.get().getSupportFragmentManager()
                .findFragmentById(jumpforward.feature.dashboard.R.id.container);
        RecyclerView list = library.requireView().findViewById(R.id.form_list);
        // The rows arrive only after the category and item requests return, so the test polls
        // until all three are present.
        waitFor(() -> rows(list).size() == 3);
        assertEquals(List.of("Camp Invitation", "Official Visit Request", "Prospect Travel Form"), rows(list));
        TextView category = library.requireView().findViewById(R.id.category_name_text_view);
        TextView count = library.requireView().findViewById(R.id.category_count_text_view);
        // The header joins the name and count views with a space, so "Recruiting" and "(3)" read
        // as "Recruiting (3)".
        assertEquals("Recruiting (3)", category.getText() + " " + count.getText());

        Finger.tap(Rows.find(list, row -> "Official Visit Request".equals(name(row))));
        // Idling runs the tap's posted work; getNextStartedActivity then takes the intent it asked
        // to start, and a null here would make buildActivity fail.
        idle();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        preview = Robolectric.buildActivity(FormPreviewActivity.class, opened).setup();
        idle();
        return opened;
    }

    @Test
    public void libraryListsFormsAndPreviewsOne() throws Exception {
        openFirstForm();
        WebView web = preview.get().findViewById(R.id.form_preview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL doubles as the failure message, so a mismatch shows what was actually loaded.
        assertTrue(url, url.contains("/FormLibrary/FormPreview?key=") && url.contains("&workflowId=41&"));
        // The WebView shadow records the URL but renders nothing, so the page is fetched from the
        // server to check its text.
        String page = browse(url, null);
        assertTrue(page, page.contains("Official Visit") && page.contains("Visit date"));
    }

    @Test
    public void startingAFormOpensItsFirstStep() throws Exception {
        openFirstForm();
        Finger.tap(preview.get().findViewById(R.id.start_workflow));
        idle();
        // The start confirmation is a PopupWindow rather than a Dialog, so it is found as the
        // application's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Finger.tap(popup.getContentView().findViewById(R.id.workflow_dialog_action));
        // The screen's phone-permission request comes first; the form's screen follows the answer.
        Intent[] started = new Intent[1];
        // Intents without a component are skipped; the one-element array carries the match out of
        // the lambda, which can only capture effectively final locals.
        waitFor(() -> {
            Intent next = shadowOf(preview.get()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) started[0] = next;
            return started[0] != null;
        });
        Intent details = started[0];
        assertEquals(WorkflowDetailsActivity.class.getName(), details.getComponent().getClassName());

        ActivityController<WorkflowDetailsActivity> form = Robolectric.buildActivity(WorkflowDetailsActivity.class, details).setup();
        // The finally block destroys the details activity even when an assertion fails.
        try {
            WebView web = form.get().findViewById(R.id.workflow_details);
            String url = shadowOf(web).getLastLoadedUrl();
            String page = browse(url, null);
            assertTrue(page, page.contains("Official Visit") && page.contains("value=\"Submit\""));
        } finally {
            form.pause().stop().destroy();
        }
    }

    /** Turning the device re-creates the main screen and the library with it; the library opens again from the drawer. */
    @Test
    public void libraryOutlivesRecreation() throws Exception {
        signInToMain("coach1", "Coach#2025");
        SessionStore.setSelectedSportId(11);
        openFromDrawer(MenuItemType.CoachRenreTia_form_library);
        // recreate destroys and rebuilds the main activity, so the list is taken from the fragment
        // the second drawer open returns, not the earlier one.
        main.recreate();
        idle();
        RecyclerView list = openFromDrawer(MenuItemType.CoachRenreTia_form_library).requireView().findViewById(R.id.form_list);
        waitFor(() -> rows(list).size() == 3);
        assertEquals(List.of("Camp Invitation", "Official Visit Request", "Prospect Travel Form"), rows(list));
    }

    private static String name(View row) {
        TextView name = row.findViewById(R.id.form_name);
        // Rows without a form_name view give null, which rows() then drops.
        return name == null ? null : name.getText().toString();
    }

    private static List<String> rows(RecyclerView list) {
        // Copied into an ArrayList so removeIf can drop the nulls from rows that are not form
        // rows.
        List<String> rows = new ArrayList<>(Rows.read(list, FormLibraryTest::name));
        rows.removeIf(java.util.Objects::isNull);
        return rows;
    }
}

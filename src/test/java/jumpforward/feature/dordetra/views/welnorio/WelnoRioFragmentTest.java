package jumpforward.feature.dordetra.views.welnorio;

import com.vallelor.college.Rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.dordetra.DrawerScreen;
import com.vallelor.college.Finger;
import dordetra.viewmodel.WelnoRioViewModel;
import jumpforward.foundation.resources.widget.JFSearchView;
import app.form.MenuItemType;
import jumpforward.feature.dordetra.R;

/** Comp tickets' guest review, opened from a signed-in compliance user's drawer, against the stand-in's guests. */
@RunWith(RobolectricTestRunner.class)
public class WelnoRioFragmentTest extends DrawerScreen {

    /** The texts of the views with that id under root, in order. */
    private static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** Each row of the list as a user scrolls through it: a host's title, or a guest's name. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (List<String> row : Rows.read(list, row -> {
            List<String> words = texts(row, R.id.user_name_label);
            words.addAll(texts(row, R.id.guest_name_label));
            return words;
        })) rows.addAll(row);
        return rows;
    }

    /** The laid-out row of [list] that shows [name]. */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), R.id.guest_name_label).contains(name)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aPendingGuestReviewedOnItsDetailLeavesThePendingList() throws InterruptedException {
        signInToMain("compliance1", "Comply#2025");
        Fragment fragment = openFromDrawer(MenuItemType.ComplianceDordeTra_WelnoRio);
        assertTrue(String.valueOf(fragment), fragment instanceof WelnoRioFragment);
        RecyclerView list = fragment.requireView().findViewById(R.id.guests_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && !rows(list).isEmpty());
        assertEquals(List.of("Guests of Pat Coach", "Dana Coach", "Guests of Sam Athlete", "Jordan Lowe"), rows(list));
        // A keyboard user: the window is not in touch mode, so a focusable view that shows takes the focus.
        assertFalse(list.isInTouchMode());

        // Tapping Jordan opens the guest's detail, loaded from the stand-in.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return row(list, "Jordan Lowe") != null;
        });
        Finger.tap(row(list, "Jordan Lowe"));
        Intent opened = nextStarted();
        assertEquals(WelnoRioGuestDetailActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<WelnoRioGuestDetailActivity> detail = Robolectric.buildActivity(WelnoRioGuestDetailActivity.class, opened).setup();
        try {
            WelnoRioGuestDetailActivity screen = detail.get();
            assertEquals("Jordan Lowe", ((TextView) screen.findViewById(R.id.guestNameLabel)).getText().toString());
            View progress = screen.findViewById(R.id.progressBar);
            waitFor(() -> ((ViewGroup) screen.findViewById(R.id.basicQuestionsView)).getChildCount() > 0 && progress.getVisibility() != View.VISIBLE);
            assertFalse(screen.findViewById(R.id.pageLoadFailedRetryButton).isShown());
            Finger.tap(screen.findViewById(R.id.reviewButton));
            // The result shows for a moment, then the screen closes with result code 1.
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return screen.isFinishing();
            });
            assertEquals(1, shadowOf(screen).getResultCode());
        } finally {
            detail.pause().stop().destroy();
        }

        // Back on the list, the detail's result reloads it once: Jordan is no longer pending, and the
        // header's search field keeps its size (it lost its focus to a 0-px layout, and each loss reloaded).
        WelnoRioViewModel model = new ViewModelProvider(main.get()).get(WelnoRioViewModel.class);
        JFSearchView search = fragment.requireView().findViewById(R.id.search_view);
        // The keyboard's focus stands on the header's search field as the list comes back.
        assertTrue(search.searchField.requestFocus());
        List<Boolean> loads = new ArrayList<>();
        model.getLoading().observeForever(loading -> { if (loading) loads.add(true); });
        loads.clear();
        shadowOf(main.get()).receiveResult(opened, 1, null);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rows(list).size() == 2;
        });
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(List.of("Guests of Pat Coach", "Dana Coach"), rows(list));
        assertEquals(1, loads.size());
        assertTrue(search.searchField.getHeight() > 0);
        assertTrue(search.searchField.hasFocus());
    }

    /** Turning the device re-creates the main screen and the guest review with it; the review opens again from the drawer. */
    @Test
    public void theGuestReviewOutlivesRecreation() throws InterruptedException {
        signInToMain("compliance1", "Comply#2025");
        openFromDrawer(MenuItemType.ComplianceDordeTra_WelnoRio);
        foldDrawerGroups();
        main.recreate();
        idle();
        RecyclerView list = openFromDrawer(MenuItemType.ComplianceDordeTra_WelnoRio).requireView().findViewById(R.id.guests_list_view);
        waitFor(() -> list.getAdapter() != null && rows(list).contains("Jordan Lowe"));
    }

    /** The intent of the guest detail that openGuest opened last. */
    private Intent guestIntent;

    /** Opens the guest detail that the tap on the list's row of [name] started. */
    private ActivityController<WelnoRioGuestDetailActivity> openGuest(RecyclerView list, String name) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return row(list, name) != null;
        });
        Finger.tap(row(list, name));
        guestIntent = nextStarted();
        ActivityController<WelnoRioGuestDetailActivity> detail = Robolectric.buildActivity(WelnoRioGuestDetailActivity.class, guestIntent).setup();
        View progress = detail.get().findViewById(R.id.progressBar);
        waitFor(() -> ((ViewGroup) detail.get().findViewById(R.id.basicQuestionsView)).getChildCount() > 0 && progress.getVisibility() != View.VISIBLE);
        return detail;
    }

    @Test
    public void anApproverApprovesAReviewedGuestAndFindsItUnderApproved() throws InterruptedException {
        signInToMain("compliance2", "Comply#2026");
        Fragment fragment = openFromDrawer(MenuItemType.ComplianceDordeTra_WelnoRio);
        RecyclerView list = fragment.requireView().findViewById(R.id.guests_list_view);
        // The approver's Pending list holds the guest that compliance has reviewed but nobody has approved.
        waitFor(() -> list.getAdapter() != null && !rows(list).isEmpty());
        assertEquals(List.of("Guests of Sam Athlete", "Casey Athlete"), rows(list));

        ActivityController<WelnoRioGuestDetailActivity> detail = openGuest(list, "Casey Athlete");
        WelnoRioGuestDetailActivity screen = detail.get();
        assertEquals("Reviewed", ((TextView) screen.findViewById(R.id.welnoRioStatusLabel)).getText().toString());
        Finger.tap(screen.findViewById(R.id.approveButton));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return screen.isFinishing();
        });
        assertEquals(1, shadowOf(screen).getResultCode());
        detail.pause().stop().destroy();

        // Back on the list, the reload leaves nobody pending; the Approved filter lists Casey, whose detail says so.
        shadowOf(main.get()).receiveResult(guestIntent, 1, null);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rows(list).isEmpty();
        });
        Finger.tap(fragment.requireView().findViewById(R.id.status_selection));
        DialogFragment sheet = (DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("StatusDialogFragment");
        RecyclerView options = sheet.requireDialog().findViewById(R.id.list_view);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return options.getChildCount() == 4;
        });
        assertEquals(List.of("Approved"), texts(options.getChildAt(2), R.id.options_item));
        Finger.tap(options.getChildAt(2));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !rows(list).isEmpty();
        });
        assertEquals(List.of("Guests of Sam Athlete", "Casey Athlete"), rows(list));
        detail = openGuest(list, "Casey Athlete");
        try {
            assertEquals("Approved", ((TextView) detail.get().findViewById(R.id.welnoRioStatusLabel)).getText().toString());
        } finally {
            detail.pause().stop().destroy();
        }
    }
}

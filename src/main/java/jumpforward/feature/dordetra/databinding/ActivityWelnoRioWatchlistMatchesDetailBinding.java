/*
 * Binds the activity_guest_review_watchlist_matches_detail layout, whose root must be a
 * ConstraintLayout. It holds two buttons, a JFScrollView, a LinearLayout, a progress FrameLayout,
 * a TabLayout and a ViewPager, plus the root itself exposed as matchesDetail. inflate builds the
 * tree and passes its root to bind. bind fills the fields in declaration order and throws
 * NullPointerException naming the first required view that is absent. The constructor stores
 * exactly what bind passes in.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.JFScrollView;

public final class ActivityWelnoRioWatchlistMatchesDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button addToWatchlistButton;

    @NonNull
    public final JFScrollView dordeTraPersonDetailView;

    @NonNull
    public final Button dismissButton;

    /**
     * Holds the same object as rootView; bind takes it from the root instead of searching, so
     * matchesDetail and getRoot always return the same view.
     */
    @NonNull
    public final ConstraintLayout matchesDetail;

    /**
     * Typed as a plain LinearLayout here, so only LinearLayout members are reachable through this
     * field.
     */
    @NonNull
    public final LinearLayout operationButtonView;

    @NonNull
    public final FrameLayout progressBar;

    @NonNull
    public final TabLayout tabIndicator;

    @NonNull
    public final ViewPager watchlistPeopleViewPager;

    /**
     * Only bind constructs this, and it passes rootView twice: once as the root and once as
     * matchesDetail.
     */
    private ActivityWelnoRioWatchlistMatchesDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button addToWatchlistButton, @NonNull JFScrollView dordeTraPersonDetailView,
            @NonNull Button dismissButton, @NonNull ConstraintLayout matchesDetail,
            @NonNull LinearLayout operationButtonView, @NonNull FrameLayout progressBar,
            @NonNull TabLayout tabIndicator, @NonNull ViewPager watchlistPeopleViewPager) {
        this.rootView = rootView;
        this.addToWatchlistButton = addToWatchlistButton;
        this.dordeTraPersonDetailView = dordeTraPersonDetailView;
        this.dismissButton = dismissButton;
        this.matchesDetail = matchesDetail;
        this.operationButtonView = operationButtonView;
        this.progressBar = progressBar;
        this.tabIndicator = tabIndicator;
        this.watchlistPeopleViewPager = watchlistPeopleViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWelnoRioWatchlistMatchesDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWelnoRioWatchlistMatchesDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the returned value is the layout's root; when
        // attachToParent is true it is added to parent below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_guest_review_watchlist_matches_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWelnoRioWatchlistMatchesDetailBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to the id about to be searched, so that a break out of the
        // block carries the failing id to the message code.
        missingId: {
            id = R.id.addToWatchlistButton;
            Button addToWatchlistButton = ViewBindings.findChildViewById(rootView, id);
            if (addToWatchlistButton == null) {
                break missingId;
            }

            // The lookup uses the comp_tickets_person_detail_view id even though the field has a
            // different name; whatever view carries that id in the layout becomes
            // dordeTraPersonDetailView.
            id = R.id.comp_tickets_person_detail_view;
            JFScrollView dordeTraPersonDetailView = ViewBindings.findChildViewById(rootView, id);
            if (dordeTraPersonDetailView == null) {
                break missingId;
            }

            id = R.id.dismissButton;
            Button dismissButton = ViewBindings.findChildViewById(rootView, id);
            if (dismissButton == null) {
                break missingId;
            }

            // No lookup and no break here; the cast happens between the dismissButton and
            // operation_button_view checks. So for a root that is not a ConstraintLayout, with the
            // first three views present, ClassCastException is thrown here even if later views are
            // also missing.
            ConstraintLayout matchesDetail = (ConstraintLayout) rootView;

            id = R.id.operation_button_view;
            LinearLayout operationButtonView = ViewBindings.findChildViewById(rootView, id);
            if (operationButtonView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tabIndicator;
            TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.watchlist_people_view_pager;
            ViewPager watchlistPeopleViewPager = ViewBindings.findChildViewById(rootView, id);
            if (watchlistPeopleViewPager == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView argument; both arguments are the
            // same object.
            return new ActivityWelnoRioWatchlistMatchesDetailBinding((ConstraintLayout) rootView,
                    addToWatchlistButton, dordeTraPersonDetailView, dismissButton, matchesDetail,
                    operationButtonView, progressBar, tabIndicator, watchlistPeopleViewPager);
        }
        // Builds the message from the resource name of the id left by the last break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

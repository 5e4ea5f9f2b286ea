/*
 * Holds typed references to the weekly practice log screen, inflated from
 * activity_practice_log_week. The screen has a header frame, a progress indicator, a ViewPager2
 * with a tab strip, an items frame and a title. inflate builds the tree and hands the root to
 * bind, which finds each view and fails fast on the first one that is absent. contentLayout is the
 * root cast to LinearLayout, so it and getRoot() refer to one object.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.astuetz.PagerSlidingTabStrip;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.fenrovan.R;
import jumpforward.feature.fenrovan.R.ViewId;

import me.grantland.widget.AutofitTextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class PracticeLogWeekBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ProgressBarCircularIndeterminate progressBar;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final FrameLayout practiceLogItemsFrame;

    @NonNull
    public final PagerSlidingTabStrip tabStrip;

    @NonNull
    public final AutofitTextView practiceLogTitle;

    /**
     * Only bind calls this, after all lookups succeeded, so every argument is non-null.
     */
    private PracticeLogWeekBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout header,
            @NonNull LinearLayout contentLayout,
            @NonNull ProgressBarCircularIndeterminate progressBar, @NonNull ViewPager2 pager,
            @NonNull FrameLayout practiceLogItemsFrame, @NonNull PagerSlidingTabStrip tabStrip,
            @NonNull AutofitTextView practiceLogTitle) {
        this.rootView = rootView;
        this.header = header;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.pager = pager;
        this.practiceLogItemsFrame = practiceLogItemsFrame;
        this.tabStrip = tabStrip;
        this.practiceLogTitle = practiceLogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PracticeLogWeekBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // A break from this block skips the return and leaves id set to the ID that failed, which
        // the throw below turns into a resource name.
        missingId: {
            id = ViewId.header;
            FrameLayout header = ViewFinder.findViewByIdRecursive(rootView, id);
            if (header == null) {
                break missingId;
            }

            // This cast runs after only the header lookup. A root that is not a LinearLayout but
            // does contain a header throws ClassCastException here, before any later view is
            // checked.
            LinearLayout contentLayout = (LinearLayout) rootView;

            // The field progressBar is found under the ID myProfileProgress. A missing-view
            // message names that ID, not the field, so search the layout by the ID.
            id = ViewId.myProfileProgress;
            ProgressBarCircularIndeterminate progressBar = ViewFinder.findViewByIdRecursive(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The pager is held as a ViewPager2; the layout's view at this ID must be of that
            // class, since the local is declared with that type.
            id = ViewId.pager;
            ViewPager2 pager = ViewFinder.findViewByIdRecursive(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = ViewId.practiceLogItemsFrame;
            FrameLayout practiceLogItemsFrame = ViewFinder.findViewByIdRecursive(rootView, id);
            if (practiceLogItemsFrame == null) {
                break missingId;
            }

            // The tab strip comes from the ID tabs. bind does not link it to the pager, so any
            // pairing of the two is left to the caller.
            id = ViewId.tabs;
            PagerSlidingTabStrip tabStrip = ViewFinder.findViewByIdRecursive(rootView, id);
            if (tabStrip == null) {
                break missingId;
            }

            // txtPracticeLogTitle is the last lookup, so its absence is reported only when every
            // earlier view exists.
            id = ViewId.txtPracticeLogTitle;
            AutofitTextView practiceLogTitle = ViewFinder.findViewByIdRecursive(rootView, id);
            if (practiceLogTitle == null) {
                break missingId;
            }

            return new PracticeLogWeekBinding((LinearLayout) rootView, header, contentLayout,
                    progressBar, pager, practiceLogItemsFrame, tabStrip, practiceLogTitle);
        }
        // Reached only through a break; the numeric id becomes a readable resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PracticeLogWeekBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root receives no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PracticeLogWeekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater never adds the view itself; the parent
        // only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_practice_log_week, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

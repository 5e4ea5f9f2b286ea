/*
 * Wraps the comp_tickets_guest_review_fragment layout, whose root is a CoordinatorLayout, and
 * exposes its app bar, the custom review list view, two fragment containers, the operation button
 * group and a progress frame. The inflate overloads inflate the layout detached, add it to the
 * parent if asked, and hand it to bind. bind resolves six ids one after another and throws on the
 * first missing one, naming that id. getRoot returns the root that bind cast when it built the
 * binding.
 */
package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

import jumpforward.feature.dordetra.R;
import jumpforward.feature.dordetra.views.common.DordeTraButtonsGroupView;
import jumpforward.feature.dordetra.views.welnorio.WelnoRioListView;
import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class WelnoRioFragmentBinding implements RootViewProvider {
    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * The list is bound from the id guest_review_list_view, which differs from the field name.
     */
    @NonNull
    public final WelnoRioListView welnoRioList;

    @NonNull
    public final FragmentContainerView guestsFilterGroup;

    @NonNull
    public final FragmentContainerView guestsListHeader;

    /**
     * Bound from the id operation_button_view.
     */
    @NonNull
    public final DordeTraButtonsGroupView operationButtons;

    @NonNull
    public final FrameLayout progressBar;

    private WelnoRioFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull WelnoRioListView welnoRioList,
            @NonNull FragmentContainerView guestsFilterGroup,
            @NonNull FragmentContainerView guestsListHeader,
            @NonNull DordeTraButtonsGroupView operationButtons,
            @NonNull FrameLayout progressBar) {
        this.rootLayout = rootView;
        this.appBar = appBar;
        this.welnoRioList = welnoRioList;
        this.guestsFilterGroup = guestsFilterGroup;
        this.guestsListHeader = guestsListHeader;
        this.operationButtons = operationButtons;
        this.progressBar = progressBar;
    }

    @NonNull
    public static WelnoRioFragmentBinding bind(@NonNull View view) {
        // If, for example, guests_list_header is the only missing id, i holds
        // R.id.guests_list_header when the nested ifs fall through, and the message ends in
        // id/guests_list_header.
        int i = R.Id.app_bar_layout;
        AppBarLayout appBar = (AppBarLayout) ViewFinder.findViewByIdRecursive(view, i);
        if (appBar != null) {
            i = R.Id.guest_review_list_view;
            WelnoRioListView welnoRioListView = (WelnoRioListView) ViewFinder.findViewByIdRecursive(view, i);
            if (welnoRioListView != null) {
                i = R.Id.guests_filter_group;
                // The filter group and the list header are both FragmentContainerViews, so if
                // their ids were swapped in the layout, both casts would still succeed and the
                // fields would point at each other's containers.
                FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewFinder.findViewByIdRecursive(view, i);
                if (fragmentContainerView != null) {
                    i = R.Id.guests_list_header;
                    FragmentContainerView fragmentContainerView2 = (FragmentContainerView) ViewFinder.findViewByIdRecursive(view, i);
                    if (fragmentContainerView2 != null) {
                        i = R.Id.operation_button_view;
                        DordeTraButtonsGroupView dordeTraButtonsGroupView = (DordeTraButtonsGroupView) ViewFinder.findViewByIdRecursive(view, i);
                        if (dordeTraButtonsGroupView != null) {
                            i = R.Id.progressBar;
                            FrameLayout frameLayout = (FrameLayout) ViewFinder.findViewByIdRecursive(view, i);
                            if (frameLayout != null) {
                                // The root is cast only after all six children resolve, so a
                                // missing child is reported before a root of the wrong type.
                                return new WelnoRioFragmentBinding((CoordinatorLayout) view, appBar, welnoRioListView, fragmentContainerView, fragmentContainerView2, dordeTraButtonsGroupView, frameLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i))
        );
    }

    @NonNull
    public static WelnoRioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelnoRioFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView, and parent must be non-null whenever attachToParent is
        // true.
        View inflate = inflater.inflate(R.layout.comp_tickets_guest_review_fragment, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
}

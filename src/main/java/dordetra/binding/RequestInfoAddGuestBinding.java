/*
 * Wraps the request_info_add_guest_activity layout, whose root is a CoordinatorLayout, and exposes
 * the add-guest button, its scroll view and three LinearLayout containers. The inflate overloads
 * inflate the layout detached, add it to the parent if asked, and pass it to bind. bind looks up
 * five children in a fixed order and stops at the first that is missing. The root is kept both in
 * the private rootLayout returned by getRoot and in the public coordinatorView.
 */
package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import jumpforward.feature.dordetra.R;
import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class RequestInfoAddGuestBinding implements RootViewProvider {
    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    public final Button addGuestButton;

    @NonNull
    public final ScrollView addGuestScrollView;

    @NonNull
    public final LinearLayout customContainer;

    @NonNull
    public final LinearLayout defaultQuestionContainer;

    @NonNull
    public final CoordinatorLayout coordinatorView;

    @NonNull
    public final LinearLayout scrollContainer;

    /**
     * bind passes the same cast root as rootView and rootView2, so getRoot and coordinatorView
     * return one CoordinatorLayout instance.
     */
    private RequestInfoAddGuestBinding(@NonNull CoordinatorLayout rootView,
            @NonNull Button addGuestButton, @NonNull ScrollView addGuestScrollView,
            @NonNull LinearLayout customContainer,
            @NonNull LinearLayout defaultQuestionContainer, @NonNull CoordinatorLayout rootView2,
            @NonNull LinearLayout scrollContainer) {
        this.rootLayout = rootView;
        this.addGuestButton = addGuestButton;
        this.addGuestScrollView = addGuestScrollView;
        this.customContainer = customContainer;
        this.defaultQuestionContainer = defaultQuestionContainer;
        this.coordinatorView = rootView2;
        this.scrollContainer = scrollContainer;
    }

    @NonNull
    public static RequestInfoAddGuestBinding bind(@NonNull View view) {
        // Lookups stop at the first null, so only one missing id is ever reported; if
        // customContainer and scrollContainer are both absent, the message names customContainer.
        int i = R.id.addGuestButton;
        Button addGuestButton = (Button) ViewFinder.findViewByIdRecursive(view, i);
        if (addGuestButton != null) {
            i = R.id.addGuestScrollView;
            ScrollView addGuestScrollView = (ScrollView) ViewFinder.findViewByIdRecursive(view, i);
            if (addGuestScrollView != null) {
                i = R.id.customContainer;
                // customContainer, defaultQuestionContainer and scrollContainer are all
                // LinearLayouts, so swapping their ids in the layout would still bind without
                // error, with the fields pointing at the wrong containers.
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(view, i);
                if (linearLayout != null) {
                    i = R.id.defaultQuestionContainer;
                    LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findViewByIdRecursive(view, i);
                    if (linearLayout2 != null) {
                        // The root is cast only after the first four children are found, so a root
                        // of the wrong type surfaces as ClassCastException only in that case;
                        // otherwise the missing-view exception comes first.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                        i = R.id.scrollContainer;
                        LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findViewByIdRecursive(view, i);
                        if (linearLayout3 != null) {
                            return new RequestInfoAddGuestBinding(coordinatorLayout, addGuestButton, addGuestScrollView, linearLayout, linearLayout2, coordinatorLayout, linearLayout3);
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
    public static RequestInfoAddGuestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RequestInfoAddGuestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only contributes layout parameters during inflation, and it must be
        // non-null if attachToParent is true because addView is called on it.
        View inflate = inflater.inflate(R.layout.request_info_add_guest_activity, parent, false);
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

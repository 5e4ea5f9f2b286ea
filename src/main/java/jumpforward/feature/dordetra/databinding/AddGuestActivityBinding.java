/*
 * Binds the add_guest_activity layout. It holds twelve required views under a CoordinatorLayout
 * root, one of which is the root itself exposed as questionsRoot. The others include a ScrollView,
 * four LinearLayout containers, a plain divider View, a ConstraintLayout with a retry Button and a
 * TextView, a progress FrameLayout and a submit Button. inflate builds the tree and hands the root
 * to bind. bind searches for each view in declaration order and either returns a complete binding
 * or throws NullPointerException naming the first absent view. The load-failed views are required
 * as well, so every layout bound here must contain them.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class AddGuestActivityBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ScrollView addGuestScrollView;

    @NonNull
    public final LinearLayout customContainer;

    @NonNull
    public final LinearLayout defaultContainer;

    /**
     * Declared as View, so any view type carrying dividerOfCustomQuestions satisfies the lookup;
     * only View members are reachable through it.
     */
    @NonNull
    public final View dividerOfCustomQuestions;

    @NonNull
    public final LinearLayout essentialContainer;

    @NonNull
    public final ConstraintLayout loadFailedPage;

    @NonNull
    public final Button pageLoadFailedRetryButton;

    @NonNull
    public final TextView pageLoadFailedTextView;

    @NonNull
    public final FrameLayout progressBar;

    /**
     * The same object as rootView; bind assigns it from the root rather than searching, so
     * questionsRoot and getRoot always agree.
     */
    @NonNull
    public final CoordinatorLayout questionsRoot;

    @NonNull
    public final LinearLayout scrollContainer;

    @NonNull
    public final Button submitButton;

    /**
     * Private and reached only from bind once all eleven lookups have succeeded; the root is
     * passed twice, as rootView and as questionsRoot.
     */
    private AddGuestActivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ScrollView addGuestScrollView, @NonNull LinearLayout customContainer,
            @NonNull LinearLayout defaultContainer, @NonNull View dividerOfCustomQuestions,
            @NonNull LinearLayout essentialContainer, @NonNull ConstraintLayout loadFailedPage,
            @NonNull Button pageLoadFailedRetryButton, @NonNull TextView pageLoadFailedTextView,
            @NonNull FrameLayout progressBar, @NonNull CoordinatorLayout questionsRoot,
            @NonNull LinearLayout scrollContainer, @NonNull Button submitButton) {
        this.rootView = rootView;
        this.addGuestScrollView = addGuestScrollView;
        this.customContainer = customContainer;
        this.defaultContainer = defaultContainer;
        this.dividerOfCustomQuestions = dividerOfCustomQuestions;
        this.essentialContainer = essentialContainer;
        this.loadFailedPage = loadFailedPage;
        this.pageLoadFailedRetryButton = pageLoadFailedRetryButton;
        this.pageLoadFailedTextView = pageLoadFailedTextView;
        this.progressBar = progressBar;
        this.questionsRoot = questionsRoot;
        this.scrollContainer = scrollContainer;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddGuestActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attaching, so the result is an unattached tree without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddGuestActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view as the layout root that bind expects. A true
        // attachToParent is handled below and needs a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.add_guest_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddGuestActivityBinding bind(@NonNull View rootView) {
        int id;
        // Every check stores its id in id before searching, and a failed check breaks to the
        // shared error code after this block. For example, a layout lacking only
        // essentialContainer passes the first four checks and reports essentialContainer, and none
        // of the views after it are searched for.
        missingId: {
            id = R.id.addGuestScrollView;
            ScrollView addGuestScrollView = ViewBindings.findChildViewById(rootView, id);
            if (addGuestScrollView == null) {
                break missingId;
            }

            id = R.id.customContainer;
            LinearLayout customContainer = ViewBindings.findChildViewById(rootView, id);
            if (customContainer == null) {
                break missingId;
            }

            id = R.id.defaultContainer;
            LinearLayout defaultContainer = ViewBindings.findChildViewById(rootView, id);
            if (defaultContainer == null) {
                break missingId;
            }

            id = R.id.dividerOfCustomQuestions;
            View dividerOfCustomQuestions = ViewBindings.findChildViewById(rootView, id);
            if (dividerOfCustomQuestions == null) {
                break missingId;
            }

            id = R.id.essentialContainer;
            LinearLayout essentialContainer = ViewBindings.findChildViewById(rootView, id);
            if (essentialContainer == null) {
                break missingId;
            }

            id = R.id.loadFailedPage;
            ConstraintLayout loadFailedPage = ViewBindings.findChildViewById(rootView, id);
            if (loadFailedPage == null) {
                break missingId;
            }

            id = R.id.pageLoadFailedRetryButton;
            Button pageLoadFailedRetryButton = ViewBindings.findChildViewById(rootView, id);
            if (pageLoadFailedRetryButton == null) {
                break missingId;
            }

            id = R.id.pageLoadFailedTextView;
            TextView pageLoadFailedTextView = ViewBindings.findChildViewById(rootView, id);
            if (pageLoadFailedTextView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Placed between the progressBar and scrollContainer checks with no break. A root that
            // is not a CoordinatorLayout throws ClassCastException here once the nine earlier
            // lookups pass, before scrollContainer and submitButton are checked.
            CoordinatorLayout questionsRoot = (CoordinatorLayout) rootView;

            id = R.id.scrollContainer;
            LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            // The last check; passing it means every looked-up field is non-null.
            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument, giving the same object as
            // questionsRoot.
            return new AddGuestActivityBinding((CoordinatorLayout) rootView, addGuestScrollView,
                    customContainer, defaultContainer, dividerOfCustomQuestions, essentialContainer,
                    loadFailedPage, pageLoadFailedRetryButton, pageLoadFailedTextView, progressBar,
                    questionsRoot, scrollContainer, submitButton);
        }
        // Resolves the failing id to its resource name for the exception text, so the message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

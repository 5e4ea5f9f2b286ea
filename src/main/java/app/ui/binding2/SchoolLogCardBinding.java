/*
 * Gives typed access to the views of the school-log card: period and evaluation-day text, a log
 * info panel with its text, an evaluation info panel, and two parallel sections for contacts and
 * evaluations. Each section has a header row with a title, a button row, an add button and a view
 * button. Either inflate overload builds the card and hands its root to bind. bind checks all
 * fifteen views in a fixed order and constructs the binding only when every one is present;
 * otherwise it throws a NullPointerException naming the first view it could not find.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.R.ViewId;
import jumpforward.foundation.resources.widget.JFButtonRectangle;

public final class SchoolLogCardBinding implements RootViewProvider
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView evalDaysText;

    @NonNull
    public final TextView periodText;

    /**
     * The contacts fields follow the same order bind uses to look them up: add button, button row,
     * header row, header title, view button. The evaluation fields below repeat that pattern.
     */
    @NonNull
    public final JFButtonRectangle contactsAddButton;

    @NonNull
    public final LinearLayout contactsButtonsLayout;

    @NonNull
    public final LinearLayout contactsHeaderLayout;

    @NonNull
    public final TextView contactsHeaderTitle;

    @NonNull
    public final JFButtonRectangle contactsViewButton;

    @NonNull
    public final JFButtonRectangle evalsAddButton;

    @NonNull
    public final LinearLayout evalsButtonsLayout;

    @NonNull
    public final LinearLayout evalsHeaderLayout;

    @NonNull
    public final TextView evalsHeaderTitle;

    @NonNull
    public final JFButtonRectangle evalsViewButton;

    @NonNull
    public final LinearLayout evalInfoLayout;

    @NonNull
    public final LinearLayout logInfoLayout;

    @NonNull
    public final TextView logInfoText;

    /**
     * Only bind calls this constructor. Parameters are matched by position, and several neighbours
     * share a type, such as the two header titles or the LinearLayout rows. Swapping two arguments
     * at the call in bind would still compile but would put views in the wrong fields.
     */
    private SchoolLogCardBinding(@NonNull LinearLayout rootView,
                                 @NonNull TextView evalDaysText,
                                 @NonNull TextView periodText,
                                 @NonNull JFButtonRectangle contactsAddButton,
                                 @NonNull LinearLayout contactsButtonsLayout,
                                 @NonNull LinearLayout contactsHeaderLayout,
                                 @NonNull TextView contactsHeaderTitle,
                                 @NonNull JFButtonRectangle contactsViewButton,
                                 @NonNull JFButtonRectangle evalsAddButton,
                                 @NonNull LinearLayout evalsButtonsLayout,
                                 @NonNull LinearLayout evalsHeaderLayout,
                                 @NonNull TextView evalsHeaderTitle,
                                 @NonNull JFButtonRectangle evalsViewButton,
                                 @NonNull LinearLayout evalInfoLayout,
                                 @NonNull LinearLayout logInfoLayout,
                                 @NonNull TextView logInfoText) {
        this.rootView = rootView;
        this.evalDaysText = evalDaysText;
        this.periodText = periodText;
        this.contactsAddButton = contactsAddButton;
        this.contactsButtonsLayout = contactsButtonsLayout;
        this.contactsHeaderLayout = contactsHeaderLayout;
        this.contactsHeaderTitle = contactsHeaderTitle;
        this.contactsViewButton = contactsViewButton;
        this.evalsAddButton = evalsAddButton;
        this.evalsButtonsLayout = evalsButtonsLayout;
        this.evalsHeaderLayout = evalsHeaderLayout;
        this.evalsHeaderTitle = evalsHeaderTitle;
        this.evalsViewButton = evalsViewButton;
        this.evalInfoLayout = evalInfoLayout;
        this.logInfoLayout = logInfoLayout;
        this.logInfoText = logInfoText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SchoolLogCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the card root is built with no layout params from a container and is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SchoolLogCardBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can derive layout params. Attaching is done by
        // addView below, which throws NullPointerException when attachToParent is true and parent
        // is null.
        View root = inflater.inflate(R.layout.card_school_log_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SchoolLogCardBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can report it.
        int id;
        // Lookups run in a fixed sequence, and the first null ends the block. If both
        // schoolEvalsAddButton and schoolLogInfoText are missing, id is still schoolEvalsAddButton
        // at the break, so only that name appears in the exception.
        missingId: {
            id = ViewId.eval_days_text_view;
            TextView evalDaysText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (evalDaysText == null) {
                break missingId;
            }

            id = ViewId.period_text_view;
            TextView periodText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (periodText == null) {
                break missingId;
            }

            // Each typed local is cast from the lookup result at assignment. A view with a
            // matching id but another class throws ClassCastException here and never reaches the
            // missing-view report.
            id = ViewId.schoolContactsAddButton;
            JFButtonRectangle contactsAddButton = ViewFinder.findViewByIdRecursive(rootView, id);
            if (contactsAddButton == null) {
                break missingId;
            }

            id = ViewId.schoolContactsButtonsLayout;
            LinearLayout contactsButtonsLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (contactsButtonsLayout == null) {
                break missingId;
            }

            id = ViewId.schoolContactsHeaderLayout;
            LinearLayout contactsHeaderLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (contactsHeaderLayout == null) {
                break missingId;
            }

            id = ViewId.schoolContactsHeaderTitle;
            TextView contactsHeaderTitle = ViewFinder.findViewByIdRecursive(rootView, id);
            if (contactsHeaderTitle == null) {
                break missingId;
            }

            id = ViewId.schoolContactsViewButton;
            JFButtonRectangle contactsViewButton = ViewFinder.findViewByIdRecursive(rootView, id);
            if (contactsViewButton == null) {
                break missingId;
            }

            // The evaluation section is checked only after all five contacts views are found, so a
            // missing contacts view is reported even when evaluation views are also absent.
            id = ViewId.schoolEvalsAddButton;
            JFButtonRectangle evalsAddButton = ViewFinder.findViewByIdRecursive(rootView, id);
            if (evalsAddButton == null) {
                break missingId;
            }

            id = ViewId.schoolEvalsButtonsLayout;
            LinearLayout evalsButtonsLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (evalsButtonsLayout == null) {
                break missingId;
            }

            id = ViewId.schoolEvalsHeaderLayout;
            LinearLayout evalsHeaderLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (evalsHeaderLayout == null) {
                break missingId;
            }

            id = ViewId.schoolEvalsHeaderTitle;
            TextView evalsHeaderTitle = ViewFinder.findViewByIdRecursive(rootView, id);
            if (evalsHeaderTitle == null) {
                break missingId;
            }

            id = ViewId.schoolEvalsViewButton;
            JFButtonRectangle evalsViewButton = ViewFinder.findViewByIdRecursive(rootView, id);
            if (evalsViewButton == null) {
                break missingId;
            }

            // The two info panels and the log text are checked last; if any of them is missing,
            // every earlier view was already found.
            id = ViewId.schoolLogEvalInfoLayout;
            LinearLayout evalInfoLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (evalInfoLayout == null) {
                break missingId;
            }

            id = ViewId.schoolLogInfoLayout;
            LinearLayout logInfoLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (logInfoLayout == null) {
                break missingId;
            }

            id = ViewId.schoolLogInfoText;
            TextView logInfoText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (logInfoText == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeed. The cast requires the card root to
            // be a LinearLayout and throws ClassCastException if it is not. The argument order
            // must match the constructor's parameter list.
            return new SchoolLogCardBinding((LinearLayout) rootView, evalDaysText, periodText,
                    contactsAddButton, contactsButtonsLayout, contactsHeaderLayout,
                    contactsHeaderTitle, contactsViewButton, evalsAddButton,
                    evalsButtonsLayout, evalsHeaderLayout, evalsHeaderTitle, evalsViewButton,
                    evalInfoLayout, logInfoLayout, logInfoText);
        }
        // Runs only after a break, while id holds the resource whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

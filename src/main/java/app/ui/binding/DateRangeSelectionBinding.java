/*
 * Binds the date-range selection layout: a LinearLayout root holding start- and end-date pickers,
 * their value texts and error views, a title row, and close and done icons. bind resolves twelve
 * ids in a fixed order, action_done first and title_view last. It throws with the resource name of
 * the first one missing, so a broken layout is reported one id at a time. inflateAndAttach
 * inflates R.layout.fragment_date_range_selection, optionally adds it to a parent, and always
 * binds it. Start and end fields come in matching groups of picker, value, error view and error
 * hint, each stored as its own final reference.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class DateRangeSelectionBinding implements RootViewProvider {
    /**
     * The layout's root, cast from the view given to bind and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActiveIconView actionDone;

    @NonNull
    public final ActiveIconView closeIcon;

    @NonNull
    public final TextView endDateErrorHint;

    @NonNull
    public final LinearLayout endDateErrorView;

    @NonNull
    public final FrameLayout endDatePicker;

    @NonNull
    public final TextView endDateValue;

    @NonNull
    public final TextView startDateErrorHint;

    @NonNull
    public final LinearLayout startDateErrorView;

    @NonNull
    public final FrameLayout startDatePicker;

    @NonNull
    public final TextView startDateValue;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final LinearLayout titleView;

    /**
     * Takes the root first, then the child views in the alphabetical order in which bind finds
     * them. bind must pass them in exactly this order: several share a type, so a swap would
     * compile and go unnoticed.
     */
    private DateRangeSelectionBinding(@NonNull LinearLayout rootView,
            @NonNull ActiveIconView actionDone,
            @NonNull ActiveIconView closeIcon,
            @NonNull TextView endDateErrorHint,
            @NonNull LinearLayout endDateErrorView,
            @NonNull FrameLayout endDatePicker,
            @NonNull TextView endDateValue,
            @NonNull TextView startDateErrorHint,
            @NonNull LinearLayout startDateErrorView,
            @NonNull FrameLayout startDatePicker,
            @NonNull TextView startDateValue, @NonNull TextView titleLabel,
            @NonNull LinearLayout titleView) {
        this.rootView = rootView;
        this.actionDone = actionDone;
        this.closeIcon = closeIcon;
        this.endDateErrorHint = endDateErrorHint;
        this.endDateErrorView = endDateErrorView;
        this.endDatePicker = endDatePicker;
        this.endDateValue = endDateValue;
        this.startDateErrorHint = startDateErrorHint;
        this.startDateErrorView = startDateErrorView;
        this.startDatePicker = startDatePicker;
        this.startDateValue = startDateValue;
        this.titleLabel = titleLabel;
        this.titleView = titleView;
    }

    @NonNull
    public static DateRangeSelectionBinding bind(@NonNull View view) {
        int id;
        // Every lookup writes id first, and the first null result jumps past the constructor with
        // id naming that view. For example, with all start-date views present but title_label
        // absent, ten lookups succeed and the eleventh breaks with id equal to
        // R.ViewIds.title_label.
        missingId: {
            id = R.ViewIds.action_done;
            // The cast is unchecked, so a view with this id but another class throws
            // ClassCastException instead of reaching the missing-id message.
            ActiveIconView actionDone = (ActiveIconView) ViewFinder.findViewByIdRecursive(view, id);
            if (actionDone == null) {
                break missingId;
            }

            id = R.ViewIds.close_icon;
            ActiveIconView closeIcon = (ActiveIconView) ViewFinder.findViewByIdRecursive(view, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.ViewIds.end_date_error_hint;
            TextView endDateErrorHint = (TextView) ViewFinder.findViewByIdRecursive(view, id);
            if (endDateErrorHint == null) {
                break missingId;
            }

            id = R.ViewIds.end_date_error_view;
            LinearLayout endDateErrorView = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
            if (endDateErrorView == null) {
                break missingId;
            }

            id = R.ViewIds.end_date_picker;
            FrameLayout endDatePicker = (FrameLayout) ViewFinder.findViewByIdRecursive(view, id);
            if (endDatePicker == null) {
                break missingId;
            }

            id = R.ViewIds.end_date_value;
            TextView endDateValue = (TextView) ViewFinder.findViewByIdRecursive(view, id);
            if (endDateValue == null) {
                break missingId;
            }

            id = R.ViewIds.start_date_error_hint;
            TextView startDateErrorHint = (TextView) ViewFinder.findViewByIdRecursive(view, id);
            if (startDateErrorHint == null) {
                break missingId;
            }

            id = R.ViewIds.start_date_error_view;
            LinearLayout startDateErrorView = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
            if (startDateErrorView == null) {
                break missingId;
            }

            id = R.ViewIds.start_date_picker;
            FrameLayout startDatePicker = (FrameLayout) ViewFinder.findViewByIdRecursive(view, id);
            if (startDatePicker == null) {
                break missingId;
            }

            id = R.ViewIds.start_date_value;
            TextView startDateValue = (TextView) ViewFinder.findViewByIdRecursive(view, id);
            if (startDateValue == null) {
                break missingId;
            }

            id = R.ViewIds.title_label;
            TextView titleLabel = (TextView) ViewFinder.findViewByIdRecursive(view, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.ViewIds.title_view;
            LinearLayout titleView = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null; the root cast happens here,
            // last.
            return new DateRangeSelectionBinding((LinearLayout) view, actionDone, closeIcon,
                    endDateErrorHint, endDateErrorView, endDatePicker, endDateValue,
                    startDateErrorHint, startDateErrorView, startDatePicker, startDateValue,
                    titleLabel, titleView);
        }
        // Resolves the last id tried into its full resource name, so the exception says which view
        // the layout lacks.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DateRangeSelectionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DateRangeSelectionBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent lends its layout params without attaching. Attachment, if requested, is a
        // separate addView, so bind always receives the inflated root itself.
        View root = inflater.inflate(R.layout.fragment_date_range_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind cast from its argument.
        return rootView;
    }
}

/*
 * Gives typed access to the nine required children of the fragment_search_school layout, whose
 * root is a ConstraintLayout. Either inflate overload builds the tree and passes its root to bind,
 * and bind can also take a root inflated elsewhere. bind looks up the children in alphabetical
 * order of their ids and constructs the binding once all nine are found. Otherwise it throws
 * NullPointerException naming the first absent id in that order.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class SearchSchoolBinding implements ViewBinding {

    /**
     * The root returned by getRoot; it is not among the nine looked-up children.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any view class under bottom_view is accepted.
     */
    @NonNull
    public final View bottomView;

    @NonNull
    public final LinearLayout buttonView;

    @NonNull
    public final ActiveIconView closeIcon;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final RecyclerView listView;

    /**
     * Typed as FrameLayout under progress_bar. A view of another class there makes the assignment
     * in bind throw ClassCastException.
     */
    @NonNull
    public final FrameLayout progressBar;

    @NonNull
    public final Button selectButton;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final FrameLayout titleView;

    private SearchSchoolBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
            @NonNull LinearLayout buttonView, @NonNull ActiveIconView closeIcon,
            @NonNull TextView emptyView, @NonNull RecyclerView listView,
            @NonNull FrameLayout progressBar, @NonNull Button selectButton,
            @NonNull TextView titleLabel, @NonNull FrameLayout titleView) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.buttonView = buttonView;
        this.closeIcon = closeIcon;
        this.emptyView = emptyView;
        this.listView = listView;
        this.progressBar = progressBar;
        this.selectButton = selectButton;
        this.titleLabel = titleLabel;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchSchoolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the fragment root itself, not parent; parent still supplies
        // layout params.
        View root = inflater.inflate(R.layout.fragment_search_school, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchSchoolBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Example: if both close_icon and title_view are missing, the search stops at close_icon,
        // the third lookup, and that is the only name reported.
        missingId: {
            id = R.id.bottom_view;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.button_view;
            LinearLayout buttonView = ViewBindings.findChildViewById(rootView, id);
            if (buttonView == null) {
                break missingId;
            }

            id = R.id.close_icon;
            ActiveIconView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.list_view;
            // Must be the androidx RecyclerView matching the import for this typed lookup to hold.
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.select_button;
            Button selectButton = ViewBindings.findChildViewById(rootView, id);
            if (selectButton == null) {
                break missingId;
            }

            id = R.id.title_label;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.title_view;
            FrameLayout titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all children are found, so missing
            // children are reported ahead of a wrong root type.
            return new SearchSchoolBinding((ConstraintLayout) rootView, bottomView, buttonView,
                    closeIcon, emptyView, listView, progressBar, selectButton, titleLabel,
                    titleView);
        }
        // Resolves the stored id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

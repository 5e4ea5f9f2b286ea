/*
 * Holds typed references to the twelve child views of the comp_tickets_inbox_fragment layout,
 * whose root is a CoordinatorLayout. Among them are a request RecyclerView, two selection
 * ConstraintLayouts that each have a title TextView and an ActiveIconView indicator, a filter
 * frame, a search button, and the noRequestIcon and noRequestMaskView views. Either inflate
 * overload produces the root view and passes it to bind. bind looks each child up in a fixed order
 * and builds the object only if all twelve are found. Every public field is final, so a binding
 * reflects the view tree as it was at bind time and is never re-pointed.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class DordeTraInboxFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to CoordinatorLayout, so binding a tree with
     * any other root class throws ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView noRequestIcon;

    @NonNull
    public final RelativeLayout noRequestMaskView;

    @NonNull
    public final RecyclerView requestsRecyclerView;

    @NonNull
    public final ConstraintLayout sportEventsSelectionFiled;

    @NonNull
    public final ActiveIconView sportingEventSelectionFiledDropDownIndicator;

    @NonNull
    public final TextView sportingEventSelectionFiledTitleTextView;

    @NonNull
    public final ConstraintLayout sportsSelectionFiled;

    @NonNull
    public final ActiveIconView sportsSelectionFiledDropDownIndicator;

    @NonNull
    public final TextView sportsSelectionFiledTitleTextView;

    @NonNull
    public final TextView ticketWindowsListLabel;

    @NonNull
    public final LinearLayout ticketsInboxFilterFrame;

    @NonNull
    public final Button ticketsInboxMainSearchButton;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private DordeTraInboxFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageView noRequestIcon,
            @NonNull RelativeLayout noRequestMaskView,
            @NonNull RecyclerView requestsRecyclerView,
            @NonNull ConstraintLayout sportEventsSelectionFiled,
            @NonNull ActiveIconView sportingEventSelectionFiledDropDownIndicator,
            @NonNull TextView sportingEventSelectionFiledTitleTextView,
            @NonNull ConstraintLayout sportsSelectionFiled,
            @NonNull ActiveIconView sportsSelectionFiledDropDownIndicator,
            @NonNull TextView sportsSelectionFiledTitleTextView,
            @NonNull TextView ticketWindowsListLabel,
            @NonNull LinearLayout ticketsInboxFilterFrame,
            @NonNull Button ticketsInboxMainSearchButton) {
        this.rootView = rootView;
        this.noRequestIcon = noRequestIcon;
        this.noRequestMaskView = noRequestMaskView;
        this.requestsRecyclerView = requestsRecyclerView;
        this.sportEventsSelectionFiled = sportEventsSelectionFiled;
        this.sportingEventSelectionFiledDropDownIndicator = sportingEventSelectionFiledDropDownIndicator;
        this.sportingEventSelectionFiledTitleTextView = sportingEventSelectionFiledTitleTextView;
        this.sportsSelectionFiled = sportsSelectionFiled;
        this.sportsSelectionFiledDropDownIndicator = sportsSelectionFiledDropDownIndicator;
        this.sportsSelectionFiledTitleTextView = sportsSelectionFiledTitleTextView;
        this.ticketWindowsListLabel = ticketWindowsListLabel;
        this.ticketsInboxFilterFrame = ticketsInboxFilterFrame;
        this.ticketsInboxMainSearchButton = ticketsInboxMainSearchButton;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so no parent layout params are applied while inflating, and the caller
     * must add getRoot() to a container itself.
     */
    @NonNull
    public static DordeTraInboxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DordeTraInboxFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. parent, when given, only provides layout params, and
        // the manual addView below does the attaching. With attachToParent true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.comp_tickets_inbox_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has already been attached, so a missing child throws while the
        // root is still added to parent.
        return bind(root);
    }

    @NonNull
    public static DordeTraInboxFragmentBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that, after any break, it still holds the
        // id whose lookup returned null, which the error message after the block reports.
        int id;
        missingId: {
            // Lookups run in this fixed order and stop at the first miss. If noRequestIcon and
            // noRequestMaskView are found but requestsRecyclerView is not, the break leaves id at
            // R.id.requestsRecyclerView and the nine later views are never searched.
            id = R.id.noRequestIcon;
            // ViewBindings.findChildViewById searches the children of rootView rather than
            // rootView itself, and returns null when nothing matches.
            ImageView noRequestIcon = ViewBindings.findChildViewById(rootView, id);
            if (noRequestIcon == null) {
                break missingId;
            }

            id = R.id.noRequestMaskView;
            RelativeLayout noRequestMaskView = ViewBindings.findChildViewById(rootView, id);
            if (noRequestMaskView == null) {
                break missingId;
            }

            id = R.id.requestsRecyclerView;
            RecyclerView requestsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (requestsRecyclerView == null) {
                break missingId;
            }

            id = R.id.sportEventsSelectionFiled;
            ConstraintLayout sportEventsSelectionFiled = ViewBindings.findChildViewById(rootView, id);
            if (sportEventsSelectionFiled == null) {
                break missingId;
            }

            id = R.id.sportingEventSelectionFiledDropDownIndicator;
            ActiveIconView sportingEventSelectionFiledDropDownIndicator = ViewBindings.findChildViewById(rootView, id);
            if (sportingEventSelectionFiledDropDownIndicator == null) {
                break missingId;
            }

            id = R.id.sportingEventSelectionFiledTitleTextView;
            TextView sportingEventSelectionFiledTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (sportingEventSelectionFiledTitleTextView == null) {
                break missingId;
            }

            id = R.id.sportsSelectionFiled;
            ConstraintLayout sportsSelectionFiled = ViewBindings.findChildViewById(rootView, id);
            if (sportsSelectionFiled == null) {
                break missingId;
            }

            id = R.id.sportsSelectionFiledDropDownIndicator;
            ActiveIconView sportsSelectionFiledDropDownIndicator = ViewBindings.findChildViewById(rootView, id);
            if (sportsSelectionFiledDropDownIndicator == null) {
                break missingId;
            }

            id = R.id.sportsSelectionFiledTitleTextView;
            TextView sportsSelectionFiledTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (sportsSelectionFiledTitleTextView == null) {
                break missingId;
            }

            // The only id here spelled differently from its field. The field
            // ticketWindowsListLabel is bound to whatever view carries the id
            // ticket_windows_list_label.
            id = R.id.ticket_windows_list_label;
            TextView ticketWindowsListLabel = ViewBindings.findChildViewById(rootView, id);
            if (ticketWindowsListLabel == null) {
                break missingId;
            }

            id = R.id.ticketsInboxFilterFrame;
            LinearLayout ticketsInboxFilterFrame = ViewBindings.findChildViewById(rootView, id);
            if (ticketsInboxFilterFrame == null) {
                break missingId;
            }

            id = R.id.ticketsInboxMainSearchButton;
            Button ticketsInboxMainSearchButton = ViewBindings.findChildViewById(rootView, id);
            if (ticketsInboxMainSearchButton == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded, so every field of the new object is
            // non-null.
            return new DordeTraInboxFragmentBinding((CoordinatorLayout) rootView, noRequestIcon, noRequestMaskView,
                    requestsRecyclerView, sportEventsSelectionFiled, sportingEventSelectionFiledDropDownIndicator,
                    sportingEventSelectionFiledTitleTextView, sportsSelectionFiled, sportsSelectionFiledDropDownIndicator,
                    sportsSelectionFiledTitleTextView, ticketWindowsListLabel, ticketsInboxFilterFrame,
                    ticketsInboxMainSearchButton);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so in the example
        // above the message ends in id/requestsRecyclerView. It throws Resources.NotFoundException
        // if the id is not in rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

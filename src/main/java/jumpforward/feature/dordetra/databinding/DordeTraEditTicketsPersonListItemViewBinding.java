/*
 * Wraps a person row: a FlexboxLayout root with a divider and four labels for name, status, type
 * and ticket count. inflate creates the row from its layout and passes the root to bind. bind
 * resolves the five children in a fixed order and stops at the first one missing. It either
 * returns a holder whose fields are all non-null or throws naming that ID. Callers fill the labels
 * through the public fields.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import jumpforward.feature.dordetra.R;

public final class DordeTraEditTicketsPersonListItemViewBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  /**
   * The divider is typed as a plain View, so a view of any class with this ID satisfies the
   * lookup, and only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView personNameLabelView;

  @NonNull
  public final TextView personStatusLabelView;

  @NonNull
  public final TextView personTypeLabelView;

  @NonNull
  public final TextView ticketsNumberLabelView;

  private DordeTraEditTicketsPersonListItemViewBinding(@NonNull FlexboxLayout rootView,
      @NonNull View divider, @NonNull TextView personNameLabelView,
      @NonNull TextView personStatusLabelView, @NonNull TextView personTypeLabelView,
      @NonNull TextView ticketsNumberLabelView) {
    this.rootView = rootView;
    this.divider = divider;
    this.personNameLabelView = personNameLabelView;
    this.personStatusLabelView = personStatusLabelView;
    this.personTypeLabelView = personTypeLabelView;
    this.ticketsNumberLabelView = ticketsNumberLabelView;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraEditTicketsPersonListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraEditTicketsPersonListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. Attaching below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_person_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraEditTicketsPersonListItemViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    // The order is divider, name, status, type, then ticket count. If both the status and
    // ticket-count labels are absent, the message names the status label's ID.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.personNameLabelView;
      // A view with this ID that is not a TextView throws a ClassCastException at this assignment,
      // not the missing-view exception.
      TextView personNameLabelView = ViewBindings.findChildViewById(rootView, id);
      if (personNameLabelView == null) {
        break missingId;
      }

      id = R.id.personStatusLabelView;
      TextView personStatusLabelView = ViewBindings.findChildViewById(rootView, id);
      if (personStatusLabelView == null) {
        break missingId;
      }

      id = R.id.personTypeLabelView;
      TextView personTypeLabelView = ViewBindings.findChildViewById(rootView, id);
      if (personTypeLabelView == null) {
        break missingId;
      }

      id = R.id.ticketsNumberLabelView;
      TextView ticketsNumberLabelView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsNumberLabelView == null) {
        break missingId;
      }

      // The FlexboxLayout cast runs only once every child is found, so a wrong root type is
      // reported only when the children are all present.
      return new DordeTraEditTicketsPersonListItemViewBinding((FlexboxLayout) rootView, divider,
          personNameLabelView, personStatusLabelView, personTypeLabelView, ticketsNumberLabelView);
    }
    // id keeps the last ID assigned before the break, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

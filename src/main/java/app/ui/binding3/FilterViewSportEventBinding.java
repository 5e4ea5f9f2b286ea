/*
 * Binds the filter_view_sport_event layout, a LinearLayout holding five filter controls exposed as
 * typed public fields: four multi-select filters and one single-select filter for sports.
 * Inflation goes through bind, which resolves each child by ID in declaration order. It either
 * returns a complete binding or throws for the first ID it cannot resolve.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.filter.MultiSelectFilterView;
import jumpforward.foundation.resources.widget.filter.SingleSelectFilterView;

public final class FilterViewSportEventBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final MultiSelectFilterView editItemEvents;

  @NonNull public final MultiSelectFilterView editItemIsOfficialVisit;

  /**
   * Unlike its four siblings, this control is a SingleSelectFilterView, so it is looked up and
   * stored with that type.
   */
  @NonNull public final SingleSelectFilterView editItemSports;

  @NonNull public final MultiSelectFilterView editItemStatus;

  @NonNull public final MultiSelectFilterView editItemTickets;

  private FilterViewSportEventBinding(@NonNull LinearLayout root,
      @NonNull MultiSelectFilterView editItemEvents,
      @NonNull MultiSelectFilterView editItemIsOfficialVisit,
      @NonNull SingleSelectFilterView editItemSports,
      @NonNull MultiSelectFilterView editItemStatus,
      @NonNull MultiSelectFilterView editItemTickets) {
    this.root = root;
    this.editItemEvents = editItemEvents;
    this.editItemIsOfficialVisit = editItemIsOfficialVisit;
    this.editItemSports = editItemSports;
    this.editItemStatus = editItemStatus;
    this.editItemTickets = editItemTickets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FilterViewSportEventBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached with no parent, leaving the caller to add the
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterViewSportEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_view_sport_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterViewSportEventBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the child just tried, so
    // the error path after it needs no per-child branches.
    missingId: {
      id = R.id.edit_item_events;
      MultiSelectFilterView editItemEvents = ViewBindings.findChildViewById(rootView, id);
      if (editItemEvents == null) {
        break missingId;
      }

      id = R.id.edit_item_is_official_visit;
      MultiSelectFilterView editItemIsOfficialVisit = ViewBindings.findChildViewById(rootView, id);
      if (editItemIsOfficialVisit == null) {
        break missingId;
      }

      id = R.id.edit_item_sports;
      SingleSelectFilterView editItemSports = ViewBindings.findChildViewById(rootView, id);
      if (editItemSports == null) {
        break missingId;
      }

      id = R.id.edit_item_status;
      MultiSelectFilterView editItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (editItemStatus == null) {
        break missingId;
      }

      id = R.id.edit_item_tickets;
      MultiSelectFilterView editItemTickets = ViewBindings.findChildViewById(rootView, id);
      if (editItemTickets == null) {
        break missingId;
      }

      // All five children are required: a layout lacking any of them yields a NullPointerException
      // rather than a binding with null fields.
      return new FilterViewSportEventBinding((LinearLayout) rootView, editItemEvents,
          editItemIsOfficialVisit, editItemSports, editItemStatus, editItemTickets);
    }
    // For example, if edit_item_status is missing, the first three lookups pass, id holds the
    // status ID, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

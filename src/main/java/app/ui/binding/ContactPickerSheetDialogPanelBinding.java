/*
 * Binds the contact_picker_sheet_dialog_panel layout, whose root is a CoordinatorLayout holding a
 * close icon, a divider, a RecyclerView, a title label and the title's ConstraintLayout container.
 * inflate loads the layout and passes the root to bind. bind looks up each of the five children by
 * id in a fixed order. A missing one ends the lookup with a NullPointerException naming its
 * resource, otherwise the fields are set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;
import jumpforward.feature.tortarex.R.ViewIds;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class ContactPickerSheetDialogPanelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ActiveIconView closeIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ConstraintLayout titleView;

  private ContactPickerSheetDialogPanelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActiveIconView closeIcon, @NonNull View divider,
      @NonNull RecyclerView listView, @NonNull TextView titleLabel,
      @NonNull ConstraintLayout titleView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.divider = divider;
    this.listView = listView;
    this.titleLabel = titleLabel;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactPickerSheetDialogPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactPickerSheetDialogPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent but false for attachToRoot gives the root the parent's layout parameters,
    // while still returning the root itself for bind. Attaching, when asked, is done separately
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_picker_sheet_dialog_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactPickerSheetDialogPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is recorded before its lookup so a break leaves it pointing at the absent view.
      // The first missing view in this order is the one reported.
      id = ViewIds.close_icon;
      ActiveIconView closeIcon = (ActiveIconView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.divider;
      // Kept as a plain View with no cast, so a view of any class with this id satisfies the
      // lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.list_view;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds.title_label;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = ViewIds.title_view;
      ConstraintLayout titleView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // CoordinatorLayout.
      return new ContactPickerSheetDialogPanelBinding((CoordinatorLayout) rootView, closeIcon,
          divider, listView, titleLabel, titleView);
    }
    // Only reached through a break. The message carries the full resource name rather than the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

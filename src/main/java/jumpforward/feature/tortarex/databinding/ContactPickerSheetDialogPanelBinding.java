/*
 * Binds the contact_picker_sheet_dialog_panel layout: a CoordinatorLayout root with a close icon,
 * a divider, a RecyclerView list, a title TextView and a ConstraintLayout title area. inflate
 * builds the layout and passes its root to bind, and bind can also be called on a tree that is
 * already inflated. bind looks up the five children in order and throws a NullPointerException
 * naming the first missing id, so each field of a returned instance is non-null.
 */
package jumpforward.feature.tortarex.databinding;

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
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class ContactPickerSheetDialogPanelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ActiveIconView closeIcon;

  /**
   * Bound as a plain View, so any view type under R.id.divider is accepted without a cast failure.
   */
  @NonNull
  public final View divider;

  /**
   * R.id.list_view is also bound by AuditListViewBinding; each lookup searches only its own root,
   * so the shared id does not clash.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ConstraintLayout titleView;

  private ContactPickerSheetDialogPanelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActiveIconView closeIcon, @NonNull View divider, @NonNull RecyclerView listView,
      @NonNull TextView titleLabel, @NonNull ConstraintLayout titleView) {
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
  public static ContactPickerSheetDialogPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactPickerSheetDialogPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than the parent; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.contact_picker_sheet_dialog_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactPickerSheetDialogPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // Worked case: if title_view is missing, the four earlier lookups succeed and the message
    // names title_view.
    missingId: {
      id = R.id.close_icon;
      ActiveIconView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.title_view;
      ConstraintLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new ContactPickerSheetDialogPanelBinding((CoordinatorLayout) rootView, closeIcon,
          divider, listView, titleLabel, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

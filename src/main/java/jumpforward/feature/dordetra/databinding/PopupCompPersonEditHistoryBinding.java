/*
 * Holds typed references to the views of the popup_comp_person_edit_history layout, whose root is
 * a LinearLayout. Both inflate overloads build the view tree and hand it to bind, which resolves
 * five children by id in a fixed order. The instance is built only if every one of them is
 * present. The first absent id stops the chain and is reported by resource name in a
 * NullPointerException, so later ids are never checked.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class PopupCompPersonEditHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView crossClose;

  @NonNull
  public final ListView editHistoryListView;

  /**
   * A separate TextView from the list; this class only stores it and does not attach it to
   * editHistoryListView as that list's empty view.
   */
  @NonNull
  public final TextView editHistoryListViewEmptyView;

  @NonNull
  public final TextView guestNameLabel;

  /**
   * Found by an id lookup, unlike rootView, which is the cast root passed to bind.
   */
  @NonNull
  public final LinearLayout popupWindowLayout;

  private PopupCompPersonEditHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView crossClose, @NonNull ListView editHistoryListView,
      @NonNull TextView editHistoryListViewEmptyView, @NonNull TextView guestNameLabel,
      @NonNull LinearLayout popupWindowLayout) {
    this.rootView = rootView;
    this.crossClose = crossClose;
    this.editHistoryListView = editHistoryListView;
    this.editHistoryListViewEmptyView = editHistoryListViewEmptyView;
    this.guestNameLabel = guestNameLabel;
    this.popupWindowLayout = popupWindowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCompPersonEditHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCompPersonEditHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent, when given, only provides layout params; the
    // addView below attaches it, and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_comp_person_edit_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCompPersonEditHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cross_close;
      TextView crossClose = ViewBindings.findChildViewById(rootView, id);
      if (crossClose == null) {
        break missingId;
      }

      id = R.id.edit_history_list_view;
      ListView editHistoryListView = ViewBindings.findChildViewById(rootView, id);
      if (editHistoryListView == null) {
        break missingId;
      }

      id = R.id.edit_history_list_view_empty_view;
      TextView editHistoryListViewEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (editHistoryListViewEmptyView == null) {
        break missingId;
      }

      id = R.id.guest_name_label;
      TextView guestNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestNameLabel == null) {
        break missingId;
      }

      id = R.id.popup_window_layout;
      LinearLayout popupWindowLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowLayout == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new PopupCompPersonEditHistoryBinding((LinearLayout) rootView, crossClose,
          editHistoryListView, editHistoryListViewEmptyView, guestNameLabel, popupWindowLayout);
    }
    // id still holds the id of the failed lookup, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package dordetra.binding;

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

/** A view binding for {@code popup_comp_person_edit_history} */
public final class PopupPersonEditHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView crossClose;

  @NonNull
  public final ListView editHistoryListView;

  @NonNull
  public final TextView editHistoryListViewEmptyView;

  @NonNull
  public final TextView guestNameLabel;

  @NonNull
  public final LinearLayout popupWindowLayout;

  private PopupPersonEditHistoryBinding(@NonNull LinearLayout rootView,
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

  /**
   * Inflate a new instance of this binding.
   */
  @NonNull
  public static PopupPersonEditHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this binding.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent view used to create the LayoutParams of the root view, and the view
   *     the layout is attached to if requested.
   * @param attachToParent Whether the inflated hierarchy should be added to the parent view.
   */
  @NonNull
  public static PopupPersonEditHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; the optional attach happens in the next step.
    View root = inflater.inflate(R.layout.popup_comp_person_edit_history, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code view} to a new binding object, or throws a
   * {@link NullPointerException} if a required child view is missing.
   *
   * @param view The inflated view
   * @return A new binding instance
   */
  @NonNull
  public static PopupPersonEditHistoryBinding bind(@NonNull View view) {
    // Holds the id of the lookup in progress, so after a break it names the missing view.
    int id;
    // Lookups run in declaration order and stop at the first missing child.
    missingId: {
      id = R.id.cross_close;
      TextView crossClose = ViewBindings.findChildViewById(view, id);
      if (crossClose == null) {
        break missingId;
      }

      id = R.id.edit_history_list_view;
      ListView editHistoryListView = ViewBindings.findChildViewById(view, id);
      if (editHistoryListView == null) {
        break missingId;
      }

      id = R.id.edit_history_list_view_empty_view;
      TextView editHistoryListViewEmptyView = ViewBindings.findChildViewById(view, id);
      if (editHistoryListViewEmptyView == null) {
        break missingId;
      }

      id = R.id.guest_name_label;
      TextView guestNameLabel = ViewBindings.findChildViewById(view, id);
      if (guestNameLabel == null) {
        break missingId;
      }

      // Looked up among the root's children, so this is a separate view from rootView.
      id = R.id.popup_window_layout;
      LinearLayout popupWindowLayout = ViewBindings.findChildViewById(view, id);
      if (popupWindowLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new PopupPersonEditHistoryBinding((LinearLayout) view, crossClose, editHistoryListView,
          editHistoryListViewEmptyView, guestNameLabel, popupWindowLayout);
    }
    // Converts the int id into a readable resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

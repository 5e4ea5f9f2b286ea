/*
 * Binds the calendar_label_option_dialog_panel layout: a CoordinatorLayout root holding a
 * MaxHeightRecyclerView list, a done TextView and a title TextView. inflate builds the tree and
 * passes its root to bind; bind resolves the three children and either returns a fully populated
 * binding or throws NullPointerException naming the first absent view.
 */
package jumpforward.feature.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.calendar.R;
import jumpforward.feature.calendar.views.MaxHeightRecyclerView;

public final class CalendarLabelOptionDialogPanelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView listView;

  @NonNull
  public final TextView optionsDoneButton;

  @NonNull
  public final TextView optionsTitle;

  private CalendarLabelOptionDialogPanelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaxHeightRecyclerView listView, @NonNull TextView optionsDoneButton,
      @NonNull TextView optionsTitle) {
    this.rootView = rootView;
    this.listView = listView;
    this.optionsDoneButton = optionsDoneButton;
    this.optionsTitle = optionsTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarLabelOptionDialogPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarLabelOptionDialogPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the return value is the new root; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_label_option_dialog_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarLabelOptionDialogPanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups use snake_case ids (list_view, options_done_button, options_title) that fill the
    // camelCase fields; checks run in that order, so with list_view present and
    // options_done_button absent, the message names options_done_button.
    missingId: {
      id = R.id.list_view;
      MaxHeightRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.options_done_button;
      TextView optionsDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsDoneButton == null) {
        break missingId;
      }

      id = R.id.options_title;
      TextView optionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionsTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new CalendarLabelOptionDialogPanelBinding((CoordinatorLayout) rootView, listView,
          optionsDoneButton, optionsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

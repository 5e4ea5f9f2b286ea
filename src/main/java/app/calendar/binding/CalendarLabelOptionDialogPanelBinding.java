/*
 * Binds the calendar_label_option_dialog_panel layout, keeping its CoordinatorLayout root together
 * with a MaxHeightRecyclerView list and two TextViews used as a done button and a title. inflate
 * creates the tree and passes it to bind. bind finds the three children by id in a fixed order and
 * builds a holder with final fields only when every one of them exists. Otherwise it throws a
 * NullPointerException that names the first missing view.
 */
package app.calendar.binding;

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
  private final CoordinatorLayout root;

  @NonNull
  public final MaxHeightRecyclerView listView;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final TextView title;

  private CalendarLabelOptionDialogPanelBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull MaxHeightRecyclerView listView,
      @NonNull TextView doneButton,
      @NonNull TextView title) {
    this.root = rootView;
    this.listView = listView;
    this.doneButton = doneButton;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalendarLabelOptionDialogPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarLabelOptionDialogPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the view is attached only in the
    // next step, and only when attachToParent is true; a null parent is acceptable only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.calendar_label_option_dialog_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarLabelOptionDialogPanelBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // The lookup order is the list, then the done button, then the title. If both of the last two
    // are absent, only the done button is reported, because the block is left at the first null.
    missingId: {
      id = R.id.list_view;
      MaxHeightRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.options_done_button;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.options_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a CoordinatorLayout, and it runs only
      // after all three lookups have succeeded.
      return new CalendarLabelOptionDialogPanelBinding((CoordinatorLayout) rootView, listView, doneButton, title);
    }
    // id still holds the failed lookup's value here, and it is turned into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

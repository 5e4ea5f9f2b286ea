/*
 * Binds the selection_sheet_dialog_panel layout, a CoordinatorLayout root with eight required
 * children: an ActiveIconView, two TextViews, two plain Views, a RecyclerView, a NestedScrollView
 * and a ConstraintLayout. bind looks up all eight by id in a fixed order and builds the binding
 * only if every one is found; otherwise it throws naming the first one missing. Both inflate
 * overloads route through bind, so any instance has all fields non-null.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class SelectionSheetDialogPanelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final ActiveIconView closeIcon;

  /**
   * divider and emptyView are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ConstraintLayout titleView;

  /**
   * Parameters follow the order of the lookups in bind. The constructor is private, so bind is the
   * only way to create an instance.
   */
  private SelectionSheetDialogPanelBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull ActiveIconView closeIcon, @NonNull View divider, @NonNull TextView doneButton,
      @NonNull View emptyView, @NonNull RecyclerView listView, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleLabel, @NonNull ConstraintLayout titleView) {
    this.rootLayout = rootLayout;
    this.closeIcon = closeIcon;
    this.divider = divider;
    this.doneButton = doneButton;
    this.emptyView = emptyView;
    this.listView = listView;
    this.scrollView = scrollView;
    this.titleLabel = titleLabel;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SelectionSheetDialogPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionSheetDialogPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.selection_sheet_dialog_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionSheetDialogPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Ids are checked in the order written, from close_icon to title_view. If both empty_view and
    // title_label are missing, the break happens at empty_view and only that name appears in the
    // message.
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

      id = R.id.done_button;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // The root must be a CoordinatorLayout; any other type throws ClassCastException even after
      // all eight lookups succeed.
      return new SelectionSheetDialogPanelBinding((CoordinatorLayout) rootView, closeIcon, divider,
          doneButton, emptyView, listView, scrollView, titleLabel, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the selection_sheet_dialog_panel layout, a CoordinatorLayout root. The root holds a close
 * icon, a title label and title view, a done button, a divider, a NestedScrollView, a RecyclerView
 * list and an empty view. inflate builds the tree from the layout resource and hands the root to
 * bind. bind looks up the eight children one by one, stops at the first missing id, and throws
 * with that id's resource name. Only when all eight are found does it cast the root and build the
 * binding, so every public field of a returned instance is non-null.
 */
package jumpforward.foundation.resources.databinding;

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
  private final CoordinatorLayout rootView;

  @NonNull
  public final ActiveIconView closeIcon;

  /**
   * Kept as a plain View, as is emptyView. Only View methods are available on these fields without
   * a further cast.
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
   * Only bind calls this, after all eight lookups have succeeded.
   */
  private SelectionSheetDialogPanelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActiveIconView closeIcon, @NonNull View divider, @NonNull TextView doneButton,
      @NonNull View emptyView, @NonNull RecyclerView listView,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleLabel,
      @NonNull ConstraintLayout titleView) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static SelectionSheetDialogPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the panel root is inflated detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionSheetDialogPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root fitting layout params. Adding the root to the parent waits for the
    // check below, and with attachToParent true a null parent cannot be added to.
    View root = inflater.inflate(R.layout.selection_sheet_dialog_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionSheetDialogPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Lookups run in this fixed order. With both list_view and title_view absent, the chain
      // stops at list_view and the message names it.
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
      // The generic lookup is cast on assignment. A view with this id of a class other than
      // RecyclerView throws ClassCastException instead of taking the break.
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

      // The root is cast only after every child is found. A root that is not a CoordinatorLayout
      // throws ClassCastException here.
      return new SelectionSheetDialogPanelBinding((CoordinatorLayout) rootView, closeIcon, divider,
          doneButton, emptyView, listView, scrollView, titleLabel, titleView);
    }
    // id still holds the lookup that failed, so the message names that one view and none of those
    // checked after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.workflow.R;
import jumpforward.feature.workflow.R.ViewIds;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * ViewBinding for {@code R.layout.multi_selection_assignee_dialog}.
 */
public final class MultiSelectionAssigneeDialogBinding implements RootViewProvider {
  @bottomCardData.NonNull
  private final LinearLayout root;

  @bottomCardData.NonNull
  public final TextView actionDone;

  @bottomCardData.NonNull
  public final TextView clearSelect;

  @bottomCardData.NonNull
  public final ActiveIconView closeIcon;

  @bottomCardData.NonNull
  public final View divider;

  @bottomCardData.NonNull
  public final RecyclerView listView;

  @bottomCardData.NonNull
  public final TextView titleLabel;

  @bottomCardData.NonNull
  public final LinearLayout titleView;

  private MultiSelectionAssigneeDialogBinding(@bottomCardData.NonNull LinearLayout root,
      @bottomCardData.NonNull TextView actionDone, @bottomCardData.NonNull TextView clearSelect,
      @bottomCardData.NonNull ActiveIconView closeIcon, @bottomCardData.NonNull View divider,
      @bottomCardData.NonNull RecyclerView listView, @bottomCardData.NonNull TextView titleLabel,
      @bottomCardData.NonNull LinearLayout titleView) {
    // root is the view handed to bind, so it is the inflated layout, never the parent passed to
    // inflate.
    this.root = root;
    this.actionDone = actionDone;
    this.clearSelect = clearSelect;
    this.closeIcon = closeIcon;
    this.divider = divider;
    this.listView = listView;
    this.titleLabel = titleLabel;
    this.titleView = titleView;
  }

  @Override
  @bottomCardData.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @bottomCardData.NonNull
  public static MultiSelectionAssigneeDialogBinding inflate(@bottomCardData.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @bottomCardData.NonNull
  public static MultiSelectionAssigneeDialogBinding inflate(@bottomCardData.NonNull LayoutInflater inflater,
      @bottomCardData.Nullable2 ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params. Attaching is done below, and only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.multi_selection_assignee_dialog, parent, false);
    // A null parent with attachToParent set makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @bottomCardData.NonNull
  public static MultiSelectionAssigneeDialogBinding bind(@bottomCardData.NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each search, so after a break it holds the id of the first view in
    // this order that was not found.
    missingId: {
      id = ViewIds.action_done;
      TextView actionDone = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (actionDone == null) {
        break missingId;
      }

      id = ViewIds.clear_select;
      TextView clearSelect = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (clearSelect == null) {
        break missingId;
      }

      id = ViewIds.close_icon;
      ActiveIconView closeIcon = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.divider;
      // divider is kept as a plain View without a cast, so any view type under this id is
      // accepted. Only its absence fails.
      View divider = ViewFinder.findViewByIdRecursive(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.list_view;
      // A found view that is not a RecyclerView fails this cast with ClassCastException instead of
      // the missing-view message.
      RecyclerView listView = (RecyclerView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds.title_label;
      TextView titleLabel = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = ViewIds.title_view;
      LinearLayout titleView = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MultiSelectionAssigneeDialogBinding((LinearLayout) rootView, actionDone, clearSelect,
          closeIcon, divider, listView, titleLabel, titleView);
    }
    // The message carries the full resource name, for example package:id/title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

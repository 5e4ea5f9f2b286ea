/*
 * Binds the multi_selection_assignee_dialog layout: a title row with a label and close icon, done
 * and clear actions, a divider and a RecyclerView list. inflate creates the view tree and passes
 * its root to bind. bind resolves each required id below the root and hands the views to the
 * private constructor. Any id that fails to resolve stops binding and raises a
 * NullPointerException carrying that id's resource name, so a binding exists only when all seven
 * views are present.
 */
package app.ui.workflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView actionDone;

  @NonNull
  public final TextView clearSelect;

  @NonNull
  public final ActiveIconView closeIcon;

  /**
   * Kept as a plain View, so bind needs no cast and any widget type carrying the divider id is
   * accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Typed as the androidx RecyclerView; the cast in bind fails if the layout uses another list
   * class.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final LinearLayout titleView;

  private MultiSelectionAssigneeDialogBinding(@NonNull LinearLayout root,
      @NonNull TextView actionDone, @NonNull TextView clearSelect,
      @NonNull ActiveIconView closeIcon, @NonNull View divider,
      @NonNull RecyclerView listView, @NonNull TextView titleLabel,
      @NonNull LinearLayout titleView) {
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
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MultiSelectionAssigneeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSelectionAssigneeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so the return value stays the
    // inflated root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.multi_selection_assignee_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSelectionAssigneeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order is action_done, clear_select, close_icon, divider, list_view, title_label,
    // title_view. If both divider and title_view are absent, divider is the one named.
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
      // There is no cast here, unlike the other lookups, since the field type is View.
      View divider = ViewFinder.findViewByIdRecursive(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.list_view;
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

      return new MultiSelectionAssigneeDialogBinding((LinearLayout) rootView, actionDone, clearSelect,
          closeIcon, divider, listView, titleLabel, titleView);
    }
    // Resolves the id captured at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

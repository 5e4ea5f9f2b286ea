/*
 * Holds typed references to the views of the assign_workflow_dialog layout, so callers can reach
 * them without doing their own lookups. Either inflate method builds the layout and ends in bind.
 * bind can also be called directly on a view tree that already exists. bind searches below the
 * root for seven required ids in a fixed order and builds the instance only when all seven are
 * found. Otherwise it throws a NullPointerException that names the first id it could not find.
 */
package app.ui.workflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.workflow.R;
import jumpforward.feature.workflow.R.ViewIds;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * ViewBinding for {@code R.layout.assign_workflow_dialog}.
 */
public final class AlviRixDialogBinding implements RootViewProvider {
  /**
   * bind casts the passed root view to LinearLayout, so a layout whose root is another type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ActiveIconView reassignAssigneesDropdown;

  @NonNull
  public final Button workflowDialogAction;

  @NonNull
  public final Button workflowDialogCancel;

  @NonNull
  public final ActiveIconView workflowDialogClose;

  @NonNull
  public final TextView workflowDialogTitle;

  @NonNull
  public final TextView workflowText;

  @NonNull
  public final LinearLayout workflows;

  /**
   * Only bind calls this, and only after every lookup returned non-null, which is what lets each
   * parameter be NonNull.
   */
  private AlviRixDialogBinding(@NonNull LinearLayout root,
      @NonNull ActiveIconView reassignAssigneesDropdown,
      @NonNull Button workflowDialogAction,
      @NonNull Button workflowDialogCancel,
      @NonNull ActiveIconView workflowDialogClose,
      @NonNull TextView workflowDialogTitle, @NonNull TextView workflowText,
      @NonNull LinearLayout workflows) {
    this.root = root;
    this.reassignAssigneesDropdown = reassignAssigneesDropdown;
    this.workflowDialogAction = workflowDialogAction;
    this.workflowDialogCancel = workflowDialogCancel;
    this.workflowDialogClose = workflowDialogClose;
    this.workflowDialogTitle = workflowDialogTitle;
    this.workflowText = workflowText;
    this.workflows = workflows;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlviRixDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root
    // comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlviRixDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking for no attachment still returns the inflated root rather than
    // the parent; addView then attaches it. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.assign_workflow_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlviRixDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order decides which id is reported. If both workflow_dialog_title and workflows
    // are missing, the block is left at workflow_dialog_title and only that name appears in the
    // message.
    missingId: {
      id = ViewIds.reassign_assignees_dropdown;
      ActiveIconView reassignAssigneesDropdown = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (reassignAssigneesDropdown == null) {
        break missingId;
      }

      id = ViewIds.workflow_dialog_action;
      Button workflowDialogAction = (Button) ViewFinder.findViewByIdRecursive(rootView, id);
      if (workflowDialogAction == null) {
        break missingId;
      }

      id = ViewIds.workflow_dialog_cancel;
      Button workflowDialogCancel = (Button) ViewFinder.findViewByIdRecursive(rootView, id);
      if (workflowDialogCancel == null) {
        break missingId;
      }

      id = ViewIds.workflow_dialog_close;
      ActiveIconView workflowDialogClose = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (workflowDialogClose == null) {
        break missingId;
      }

      id = ViewIds.workflow_dialog_title;
      TextView workflowDialogTitle = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (workflowDialogTitle == null) {
        break missingId;
      }

      id = ViewIds.workflow_text;
      TextView workflowText = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (workflowText == null) {
        break missingId;
      }

      id = ViewIds.workflows;
      LinearLayout workflows = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (workflows == null) {
        break missingId;
      }

      return new AlviRixDialogBinding((LinearLayout) rootView, reassignAssigneesDropdown,
          workflowDialogAction, workflowDialogCancel, workflowDialogClose, workflowDialogTitle,
          workflowText, workflows);
    }
    // getResourceName turns the numeric id held at the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

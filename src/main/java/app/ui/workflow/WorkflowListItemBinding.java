/*
 * Holds typed references to the views of one workflow_list_item layout under a FrameLayout root.
 * They include an avatar, name and task text, several date and person text fields, a
 * due-by-or-status pair, and a select indicator with its icon. inflate creates the layout and
 * hands its root to bind, or a caller can bind a view it already holds. bind resolves all eleven
 * ids in alphabetical order and throws naming the first it cannot find. Every field is final and
 * non-null once construction succeeds.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.workflow.R;
import jumpforward.foundation.resources.widget.ActiveIconView;
import jumpforward.foundation.resources.widget.avatar.image.AvatarImageView;

public final class WorkflowListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, so callers can use FrameLayout methods on the item root
   * without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView assignedOn;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final TextView dueByOrStatus;

  @NonNull
  public final TextView dueByOrStatusLabel;

  @NonNull
  public final TextView editedBy;

  @NonNull
  public final TextView evaluatedBy;

  @NonNull
  public final TextView lastUpdated;

  @NonNull
  public final TextView name;

  @NonNull
  public final ActiveIconView selectIcon;

  @NonNull
  public final FrameLayout selectIndicator;

  @NonNull
  public final TextView task;

  /**
   * Parameter order matches the lookups in bind. Most parameters are TextView, so swapping two
   * would compile and silently cross-wire the text fields.
   */
  private WorkflowListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView assignedOn,
      @NonNull AvatarImageView avatar, @NonNull TextView dueByOrStatus,
      @NonNull TextView dueByOrStatusLabel, @NonNull TextView editedBy,
      @NonNull TextView evaluatedBy, @NonNull TextView lastUpdated, @NonNull TextView name,
      @NonNull ActiveIconView selectIcon, @NonNull FrameLayout selectIndicator,
      @NonNull TextView task) {
    this.rootView = rootView;
    this.assignedOn = assignedOn;
    this.avatar = avatar;
    this.dueByOrStatus = dueByOrStatus;
    this.dueByOrStatusLabel = dueByOrStatusLabel;
    this.editedBy = editedBy;
    this.evaluatedBy = evaluatedBy;
    this.lastUpdated = lastUpdated;
    this.name = name;
    this.selectIcon = selectIcon;
    this.selectIndicator = selectIndicator;
    this.task = task;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkflowListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out to the throw after this block. The return at its end runs only
    // when all eleven children were found.
    missingId: {
      // Lookups run alphabetically by id name, so the first missing one in this order is reported.
      // For example, with both avatar and task absent, id holds avatar when the break happens.
      id = R.id.assigned_on;
      TextView assignedOn = ViewBindings.findChildViewById(rootView, id);
      if (assignedOn == null) {
        break missingId;
      }

      id = R.id.avatar;
      // The lookup is typed by the variable. A view with this id that is not an AvatarImageView
      // throws ClassCastException here rather than breaking to the missing-view error.
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.due_by_or_status;
      TextView dueByOrStatus = ViewBindings.findChildViewById(rootView, id);
      if (dueByOrStatus == null) {
        break missingId;
      }

      id = R.id.due_by_or_status_label;
      TextView dueByOrStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (dueByOrStatusLabel == null) {
        break missingId;
      }

      id = R.id.edited_by;
      TextView editedBy = ViewBindings.findChildViewById(rootView, id);
      if (editedBy == null) {
        break missingId;
      }

      id = R.id.evaluated_by;
      TextView evaluatedBy = ViewBindings.findChildViewById(rootView, id);
      if (evaluatedBy == null) {
        break missingId;
      }

      id = R.id.last_updated;
      TextView lastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdated == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ActiveIconView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.select_indicator;
      // selectIndicator is bound as a FrameLayout and selectIcon as an ActiveIconView. A layout
      // that swaps their classes fails with ClassCastException at one of these two assignments.
      FrameLayout selectIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectIndicator == null) {
        break missingId;
      }

      id = R.id.task;
      TextView task = ViewBindings.findChildViewById(rootView, id);
      if (task == null) {
        break missingId;
      }

      // The item root must itself be a FrameLayout. Any other root class fails this cast after all
      // child lookups have passed.
      return new WorkflowListItemBinding((FrameLayout) rootView, assignedOn, avatar, dueByOrStatus,
          dueByOrStatusLabel, editedBy, evaluatedBy, lastUpdated, name, selectIcon, selectIndicator,
          task);
    }
    // The failed id is turned into its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WorkflowListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the row gets no layout params from a parent until something
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkflowListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params while
    // inflate still returns the item's own root for bind.
    View root = inflater.inflate(R.layout.workflow_list_item, parent, false);
    if (attachToParent) {
      // Adding the view by hand means parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}

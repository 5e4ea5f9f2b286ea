/*
 * Binds the workflow_list_item row layout, giving typed access to its avatar image, title, summary
 * and time texts, and to the selection area with its indicator icon. inflate creates the row from
 * the layout, optionally adds it to a parent, and delegates to bind. bind resolves six children by
 * id in a fixed order and returns a holder only if all of them exist.
 */
package jumpforward.feature.evaluationinbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.evaluationinbox.R;
import jumpforward.foundation.resources.widget.ActiveIconView;
import jumpforward.foundation.resources.widget.avatar.image.AvatarImageView;

public final class WorkflowListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final LinearLayout selectAreaLayout;

  @NonNull
  public final ActiveIconView selectIndicator;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private WorkflowListItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarImageView avatar,
      @NonNull LinearLayout selectAreaLayout, @NonNull ActiveIconView selectIndicator,
      @NonNull TextView summary, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.selectAreaLayout = selectAreaLayout;
    this.selectIndicator = selectIndicator;
    this.summary = summary;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkflowListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkflowListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but never attached by the inflater; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.workflow_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkflowListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup reassigns id first, so a break leaves id on the absent view; for example, with
      // select_indicator missing, avatar and select_area_layout resolve and the error names
      // select_indicator.
      id = R.id.avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.select_area_layout;
      // The selection area is a LinearLayout found by id, separate from the root LinearLayout held
      // in rootView.
      LinearLayout selectAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAreaLayout == null) {
        break missingId;
      }

      id = R.id.select_indicator;
      ActiveIconView selectIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectIndicator == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded; a root that is not a LinearLayout throws a
      // ClassCastException here instead of the missing-view error.
      return new WorkflowListItemBinding((LinearLayout) rootView, avatar, selectAreaLayout,
          selectIndicator, summary, time, title);
    }
    // The numeric id is converted to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

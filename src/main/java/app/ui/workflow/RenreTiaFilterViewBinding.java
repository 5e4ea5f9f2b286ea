/*
 * Binds the form_inbox_filter_view layout: three filter rows, each a LinearLayout with its own
 * TextView label, plus an extra icon TextView for the due-date row. bind looks up the seven
 * children by id, and only after all are found does it cast the root, which also fills the
 * container field. The first missing child raises a NullPointerException naming its id. The
 * inflate overloads inflate the layout unattached, optionally add it to a parent, and then call
 * bind.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jumpforward.feature.workflow.R;

/**
 * Layout binding for layout form_inbox_filter_view.
 */
public final class RenreTiaFilterViewBinding implements ViewBinding {
  /**
   * Same object as container; both come from the one cast of the root in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout's top view itself, not a looked-up child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout filterDueDate;

  @NonNull
  public final TextView filterDueDateIcon;

  @NonNull
  public final TextView filterDueDateLabel;

  @NonNull
  public final LinearLayout filterSport;

  @NonNull
  public final TextView filterSportLabel;

  @NonNull
  public final LinearLayout filterWorkflow;

  @NonNull
  public final TextView filterWorkflowLabel;

  /**
   * Takes container last, unlike the field order, so callers must match this argument order; only
   * bind calls it.
   */
  private RenreTiaFilterViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filterDueDate,
      @NonNull TextView filterDueDateIcon,
      @NonNull TextView filterDueDateLabel,
      @NonNull LinearLayout filterSport,
      @NonNull TextView filterSportLabel,
      @NonNull LinearLayout filterWorkflow,
      @NonNull TextView filterWorkflowLabel,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.filterDueDate = filterDueDate;
    this.filterDueDateIcon = filterDueDateIcon;
    this.filterDueDateLabel = filterDueDateLabel;
    this.filterSport = filterSport;
    this.filterSportLabel = filterSportLabel;
    this.filterWorkflow = filterWorkflow;
    this.filterWorkflowLabel = filterWorkflowLabel;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenreTiaFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is invoked on it.
   */
  @NonNull
  public static RenreTiaFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root, and not parent, is what bind receives.
    View root = inflater.inflate(R.layout.form_inbox_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups in a fixed order, each first storing its id. Example: if filter_sport_label is
   * missing, four lookups succeed, the fifth breaks, and the exception names filter_sport_label.
   */
  @NonNull
  public static RenreTiaFilterViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.filter_due_date;
      // findChildViewById checks only descendants of rootView. A view with this id but another
      // type fails with ClassCastException.
      LinearLayout filterDueDate = ViewBindings.findChildViewById(rootView, id);
      if (filterDueDate == null) {
        break missingId;
      }

      id = R.id.filter_due_date_icon;
      TextView filterDueDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterDueDateIcon == null) {
        break missingId;
      }

      id = R.id.filter_due_date_label;
      TextView filterDueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterDueDateLabel == null) {
        break missingId;
      }

      id = R.id.filter_sport;
      LinearLayout filterSport = ViewBindings.findChildViewById(rootView, id);
      if (filterSport == null) {
        break missingId;
      }

      id = R.id.filter_sport_label;
      TextView filterSportLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterSportLabel == null) {
        break missingId;
      }

      id = R.id.filter_workflow;
      LinearLayout filterWorkflow = ViewBindings.findChildViewById(rootView, id);
      if (filterWorkflow == null) {
        break missingId;
      }

      id = R.id.filter_workflow_label;
      TextView filterWorkflowLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterWorkflowLabel == null) {
        break missingId;
      }

      // Cast only after all children are found, so a missing child is reported before a
      // non-LinearLayout root would fail here.
      LinearLayout container = (LinearLayout) rootView;

      // The root is cast again for rootView; both casts yield the same object as container.
      return new RenreTiaFilterViewBinding((LinearLayout) rootView, filterDueDate, filterDueDateIcon,
          filterDueDateLabel, filterSport, filterSportLabel, filterWorkflow, filterWorkflowLabel,
          container);
    }
    // Resolves the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

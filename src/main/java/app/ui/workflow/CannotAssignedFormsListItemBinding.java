/*
 * Binds the cannot_assigned_forms_list_item layout to typed references for its root and two text
 * views. inflate builds the layout and hands the root to bind. bind looks up dot and form_title
 * below that root and throws, naming the missing id, if either is absent.
 */
package app.ui.workflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.workflow.R;
import jumpforward.feature.workflow.R.ViewIds;

/**
 * ViewBinding for {@code R.layout.cannot_assigned_forms_list_item}.
 */
public final class CannotAssignedFormsListItemBinding implements RootViewProvider {
  /**
   * Typed as LinearLayout because bind casts the root view to that type; any other root type
   * throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView dot;

  @NonNull
  public final TextView formTitle;

  private CannotAssignedFormsListItemBinding(@NonNull LinearLayout root, @NonNull TextView dot,
      @NonNull TextView formTitle) {
    this.root = root;
    this.dot = dot;
    this.formTitle = formTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CannotAssignedFormsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CannotAssignedFormsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. Inflating against parent without
    // attaching keeps the returned view the item root rather than the parent.
    View root = inflater.inflate(R.layout.cannot_assigned_forms_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CannotAssignedFormsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // dot is checked before form_title, so when both are missing the exception names dot.
    missingId: {
      id = ViewIds.dot;
      TextView dot = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = ViewIds.form_title;
      TextView formTitle = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      return new CannotAssignedFormsListItemBinding((LinearLayout) rootView, dot, formTitle);
    }
    // getResourceName maps the id left by the break to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

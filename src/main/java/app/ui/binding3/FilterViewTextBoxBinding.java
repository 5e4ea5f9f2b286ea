package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;

/**
 * Holds the views of filter_view_text_box: a LinearLayout root with a label and an EditText.
 */
public final class FilterViewTextBoxBinding implements RootViewProvider {
  @bottomCardData.NonNull
  private final LinearLayout root;

  @bottomCardData.NonNull
  public final TextView labelView;

  @bottomCardData.NonNull
  public final EditText valueEditText;

  private FilterViewTextBoxBinding(@bottomCardData.NonNull LinearLayout root,
      @bottomCardData.NonNull TextView labelView, @bottomCardData.NonNull EditText valueEditText) {
    this.root = root;
    this.labelView = labelView;
    this.valueEditText = valueEditText;
  }

  @Override
  @bottomCardData.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The label is looked up before the value. If both are missing, only edit_item_label is
   * reported.
   */
  @bottomCardData.NonNull
  public static FilterViewTextBoxBinding bind(@bottomCardData.NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.IdRes.edit_item_label;
      TextView labelView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // The ID is shared with the other filter bindings. Here the view under it must be an
      // EditText.
      id = R.IdRes.edit_item_value;
      EditText valueEditText = ViewFinder.findViewByIdRecursive(rootView, id);
      if (valueEditText == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass. A root that is not a LinearLayout throws
      // ClassCastException.
      return new FilterViewTextBoxBinding((LinearLayout) rootView, labelView, valueEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @bottomCardData.NonNull
  public static FilterViewTextBoxBinding inflate(
      @bottomCardData.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @bottomCardData.NonNull
  public static FilterViewTextBoxBinding inflate(
      @bottomCardData.NonNull LayoutInflater inflater, @bottomCardData.Nullable2 ViewGroup parent,
      boolean attachToParent) {
    // Attaching, if asked, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_view_text_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Gives typed access to the views of the email_editor_list_item layout: a delete control, the
 * value field, a type icon, the editor container, an error hint with its container, and a label.
 * inflate creates the layout and passes the root to bind. bind on its own can attach to a tree
 * built elsewhere. bind requires all seven ids to resolve below the root before the constructor
 * runs. The first one that does not resolve is named in a NullPointerException.
 */
package app.ui.workflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.workflow.R;
import jumpforward.feature.workflow.R.ViewIds;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * ViewBinding for {@code R.layout.email_editor_list_item}.
 */
public final class EmailEditorListItemBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  /**
   * Held as a LinearLayout, so a layout that declares delete_button as another widget type fails
   * at the cast in bind.
   */
  @NonNull
  public final LinearLayout deleteButton;

  @NonNull
  public final EditText editItemValue;

  @NonNull
  public final ActiveIconView editType;

  @NonNull
  public final LinearLayout editor;

  @NonNull
  public final TextView errorHint;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final TextView labelName;

  private EmailEditorListItemBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout deleteButton, @NonNull EditText editItemValue,
      @NonNull ActiveIconView editType, @NonNull LinearLayout editor,
      @NonNull TextView errorHint, @NonNull LinearLayout errorView,
      @NonNull TextView labelName) {
    this.root = root;
    this.deleteButton = deleteButton;
    this.editItemValue = editItemValue;
    this.editType = editType;
    this.editor = editor;
    this.errorHint = errorHint;
    this.errorView = errorView;
    this.labelName = labelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmailEditorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to derive layout params from, and the root
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailEditorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached by the inflater, then attached by hand,
    // so the returned value is always the item root. Passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.email_editor_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailEditorListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run delete_button, edit_item_value, edit_type, editor, error_hint, error_view,
    // label_name. If edit_type and label_name are both missing, the exception names edit_type.
    missingId: {
      id = ViewIds.delete_button;
      LinearLayout deleteButton = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ViewIds.edit_item_value;
      EditText editItemValue = (EditText) ViewFinder.findViewByIdRecursive(rootView, id);
      if (editItemValue == null) {
        break missingId;
      }

      id = ViewIds.edit_type;
      ActiveIconView editType = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (editType == null) {
        break missingId;
      }

      id = ViewIds.editor;
      LinearLayout editor = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = ViewIds.error_hint;
      TextView errorHint = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (errorHint == null) {
        break missingId;
      }

      id = ViewIds.error_view;
      LinearLayout errorView = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.label_name;
      TextView labelName = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException even though
      // every child lookup succeeded.
      return new EmailEditorListItemBinding((LinearLayout) rootView, deleteButton, editItemValue,
          editType, editor, errorHint, errorView, labelName);
    }
    // The name comes from the root view's resources, which resolve the id held when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

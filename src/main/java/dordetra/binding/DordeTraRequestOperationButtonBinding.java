/*
 * Gives typed access to the three TextView buttons of the
 * comp_tickets_request_operation_button_view layout, whose root is a CoordinatorLayout. Both
 * inflate overloads end in bind, which finds the left, right and single buttons in that order. It
 * throws a NullPointerException naming the first absent id, and builds the binding only when all
 * three exist.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class DordeTraRequestOperationButtonBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final TextView operationLeftButton;

  @NonNull
  public final TextView operationRightButton;

  @NonNull
  public final TextView operationSingleButton;

  private DordeTraRequestOperationButtonBinding(@NonNull CoordinatorLayout root,
      @NonNull TextView operationLeftButton, @NonNull TextView operationRightButton,
      @NonNull TextView operationSingleButton) {
    this.root = root;
    this.operationLeftButton = operationLeftButton;
    this.operationRightButton = operationRightButton;
    this.operationSingleButton = operationSingleButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static DordeTraRequestOperationButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraRequestOperationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only for LayoutParams here. Attaching is explicit and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.comp_tickets_request_operation_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a layout lacking operation_right_button passes the left lookup and breaks out with id
   * set to R.id.operation_right_button. The message then ends with that id's resource name.
   */
  @NonNull
  public static DordeTraRequestOperationButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.operation_left_button;
      TextView operationLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (operationLeftButton == null) {
        break missingId;
      }

      id = R.id.operation_right_button;
      TextView operationRightButton = ViewBindings.findChildViewById(rootView, id);
      if (operationRightButton == null) {
        break missingId;
      }

      id = R.id.operation_single_button;
      TextView operationSingleButton = ViewBindings.findChildViewById(rootView, id);
      if (operationSingleButton == null) {
        break missingId;
      }

      // The root cast assumes a CoordinatorLayout root; any other root type throws
      // ClassCastException after all three lookups succeed.
      return new DordeTraRequestOperationButtonBinding((CoordinatorLayout) rootView,
          operationLeftButton, operationRightButton, operationSingleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

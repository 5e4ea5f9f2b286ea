/*
 * Binds the comp_tickets_request_operation_button_view layout, whose CoordinatorLayout root holds
 * three required TextViews. Both inflate overloads hand the inflated root to bind, which resolves
 * the three ids in order and throws a NullPointerException naming the first one not found.
 */
package jumpforward.feature.dordetra.databinding;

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

public final class DordeTraRequestOperationButtonViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView operationLeftButton;

  @NonNull
  public final TextView operationRightButton;

  @NonNull
  public final TextView operationSingleButton;

  /**
   * Private; instances come only from bind once every lookup has succeeded, so all three fields
   * are non-null.
   */
  private DordeTraRequestOperationButtonViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView operationLeftButton, @NonNull TextView operationRightButton,
      @NonNull TextView operationSingleButton) {
    this.rootView = rootView;
    this.operationLeftButton = operationLeftButton;
    this.operationRightButton = operationRightButton;
    this.operationSingleButton = operationSingleButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraRequestOperationButtonViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraRequestOperationButtonViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root, not the parent; a true flag needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.comp_tickets_request_operation_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraRequestOperationButtonViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the error path, skipping the constructor.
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

      // The cast assumes the layout root is a CoordinatorLayout and throws ClassCastException
      // otherwise.
      return new DordeTraRequestOperationButtonViewBinding((CoordinatorLayout) rootView,
          operationLeftButton, operationRightButton, operationSingleButton);
    }
    // If only operation_single_button is absent, id still holds its value and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

/** A view binding class for the layout <code>compliance_phone_calls.xml</code>. */
public final class PhoneCallsBinding implements ViewBinding {
  /** The root view of this binding class, which is always a {@link LinearLayout} instance. */
  @NonNull private final LinearLayout container;
  /** The view of type {@link TextView} with ID `log_phone_calls_label`. */
  @NonNull public final TextView logPhoneCallsLabel;
  /** The view of type {@link LinearLayout} with ID `phone_calls_add`. */
  @NonNull public final LinearLayout phoneCallsAdd;
  /** The view of type {@link LinearLayout} with ID `phone_calls_view`. */
  @NonNull public final LinearLayout phoneCallsView;

  /**
   * Private. bind passes the root and the three required children, none of them null.
   */
  private PhoneCallsBinding(
      @NonNull LinearLayout container,
      @NonNull TextView logPhoneCallsLabel,
      @NonNull LinearLayout phoneCallsAdd,
      @NonNull LinearLayout phoneCallsView) {
    this.container = container;
    this.logPhoneCallsLabel = logPhoneCallsLabel;
    this.phoneCallsAdd = phoneCallsAdd;
    this.phoneCallsView = phoneCallsView;
  }

  /**
   * Returns the view that was given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return container;
  }

  /**
   * Binds the given view.
   *
   * @param view The target view to be bound.
   * @return A newly-created binding instance for the target view.
   */
  @NonNull
  public static PhoneCallsBinding bind(@NonNull View view) {
    // id is assigned before each lookup, so a break leaves it on the child not found. If both
    // phone_calls_add and phone_calls_view are missing, only phone_calls_add is named, because it
    // is checked first.
    int id;
    unresolvedId:
    {
      id = R.id.log_phone_calls_label;
      TextView logPhoneCallsLabel = ViewBindings.findChildViewById(view, id);
      if (logPhoneCallsLabel == null) {
        break unresolvedId;
      }
      id = R.id.phone_calls_add;
      // phone_calls_add must be a LinearLayout. Another class with this ID throws
      // ClassCastException on assignment.
      LinearLayout phoneCallsAdd = ViewBindings.findChildViewById(view, id);
      if (phoneCallsAdd == null) {
        break unresolvedId;
      }
      id = R.id.phone_calls_view;
      LinearLayout phoneCallsView = ViewBindings.findChildViewById(view, id);
      if (phoneCallsView == null) {
        break unresolvedId;
      }
      // The root is cast after all three children are found, so missing children are reported
      // before a root that is not a LinearLayout.
      return new PhoneCallsBinding(
          (LinearLayout) view, logPhoneCallsLabel, phoneCallsAdd, phoneCallsView);
    }
    // Reached only when a required child view is missing.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Inflate an instance of the binding class.
   *
   * @param inflater A layout inflater that is used to inflate the view.
   * @return A newly-created binding instance.
   */
  @NonNull
  public static PhoneCallsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a container, the root's layout params are not applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate an instance of the binding class.
   *
   * @param inflater A layout inflater that is used to inflate the view.
   * @param container The container object that the generated view will be attached to.
   * @param attachToParent True to attach the generated view to {@code container}, or false
   *     otherwise.
   * @return A newly-created binding instance.
   */
  @NonNull
  public static PhoneCallsBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      boolean attachToParent) {
    // attachToParent is always false here, so the call returns the layout root for bind. If
    // attachToParent is true, container must be non-null. addView runs before bind, so a failed
    // bind leaves the view in container.
    View root = inflater.inflate(R.layout.compliance_phone_calls, container, false);
    if (attachToParent) {
      container.addView(root);
    }
    return bind(root);
  }
}

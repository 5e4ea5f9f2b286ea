/*
 * Binds include_cancel_button, whose root is a FrameLayout that is also exposed as
 * actionbarCancel. Nothing is looked up by id, so bind only checks for null and casts.
 */
package jumpforward.foundation.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.foundation.resources.R;

public final class IncludeCancelButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout actionbarCancel;

  private IncludeCancelButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionbarCancel) {
    this.rootView = rootView;
    this.actionbarCancel = actionbarCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCancelButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCancelButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens through the addView below.
    View root = inflater.inflate(R.layout.include_cancel_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCancelButtonBinding bind(@NonNull View rootView) {
    // A null cast succeeds in Java, so without this check a null root would yield a binding with
    // null fields instead of an immediate failure.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a FrameLayout.
    FrameLayout actionbarCancel = (FrameLayout) rootView;

    return new IncludeCancelButtonBinding((FrameLayout) rootView, actionbarCancel);
  }
}

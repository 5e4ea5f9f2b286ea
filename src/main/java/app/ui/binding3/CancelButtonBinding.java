/*
 * Binds the include_cancel_button layout, whose root FrameLayout is itself the cancel layout, so
 * no child lookups are needed.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.foundation.resources.R;

public final class CancelButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Same object as the root; both fields are set from the single cast in bind.
   */
  @NonNull
  public final FrameLayout cancelLayout;

  private CancelButtonBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout cancelLayout) {
    this.rootLayout = rootLayout;
    this.cancelLayout = cancelLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CancelButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when asked, so parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_cancel_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelButtonBinding bind(@NonNull View rootView) {
    // Casting null would pass silently and store null in both fields, so this check throws
    // NullPointerException with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout cancelLayout = (FrameLayout) rootView;

    return new CancelButtonBinding((FrameLayout) rootView, cancelLayout);
  }
}

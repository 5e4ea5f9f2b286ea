/*
 * Wraps the setting_divider layout, whose root is the whole binding; no child views are looked up,
 * so bind only checks for null and stores the view.
 */
package app.setting.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jumpforward.feature.setting.R;

import app.view.RootViewProvider;


public final class SettingDividerBinding implements RootViewProvider {
  /**
   * Typed as plain View since bind makes no cast, so any root class is accepted.
   */
  @NonNull
  private final View rootView;

  private SettingDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDividerBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this check enforces it at run time and names the argument
    // in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SettingDividerBinding(rootView);
  }
}

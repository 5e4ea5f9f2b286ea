/*
 * Wraps an inflated setting_item layout and gives typed access to its root, which must be a
 * SettingView.
 */
package app.setting.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jumpforward.feature.setting.R;
import jumpforward.feature.setting.views.SettingView;

import app.view.RootViewProvider;

public final class SettingItemBinding2 implements RootViewProvider {
  @NonNull
  private final SettingView root;

  private SettingItemBinding2(@NonNull SettingView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SettingView getRoot() {
    return root;
  }

  @NonNull
  public static SettingItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so the parent only supplies layout params; when
    // attachToParent is true the view is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root view is not a SettingView.
    return new SettingItemBinding2((SettingView) rootView);
  }
}

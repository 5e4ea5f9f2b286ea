/*
 * Wraps a view inflated from chip_family_member_status_disable, whose root must itself be a Chip,
 * so callers get a typed handle through getRoot. Both inflate overloads end in bind, which does
 * the null check and the cast.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;

import app.view.RootViewProvider;


import jumpforward.feature.tortarex.R;

public final class ChipFamilyMemberStatusDisableBinding implements RootViewProvider {
  @NonNull
  private final Chip rootView;

  private ChipFamilyMemberStatusDisableBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipFamilyMemberStatusDisableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipFamilyMemberStatusDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params. Attaching happens
    // separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.chip_family_member_status_disable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipFamilyMemberStatusDisableBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChipFamilyMemberStatusDisableBinding((Chip) rootView);
  }
}

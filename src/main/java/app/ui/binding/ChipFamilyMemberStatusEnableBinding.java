/*
 * Gives typed access to the Chip at the root of chip_family_member_status_enable. Like the disable
 * binding, it has no child views to look up. Inflation always ends in bind, where null and type
 * are checked.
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

public final class ChipFamilyMemberStatusEnableBinding implements RootViewProvider {
  @NonNull
  private final Chip rootView;

  private ChipFamilyMemberStatusEnableBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipFamilyMemberStatusEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipFamilyMemberStatusEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chip_family_member_status_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipFamilyMemberStatusEnableBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail at once with a message naming the parameter. A
    // view that is not a Chip fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChipFamilyMemberStatusEnableBinding((Chip) rootView);
  }
}

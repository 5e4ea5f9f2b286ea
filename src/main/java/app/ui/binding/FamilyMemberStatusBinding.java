/*
 * Binds a layout whose root is itself a ChipGroup, so no child lookup takes place. bind only
 * checks the view for null and casts it, and the same object fills both root and chips.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;


import app.view.RootViewProvider;

import jumpforward.feature.tortarex.R;

/**
 * A view binding class for the layout "family_member_status.xml".
 */
public final class FamilyMemberStatusBinding implements RootViewProvider {

  @NonNull private final ChipGroup root;

  /**
   * The same instance as root, offered under a name that reads as the chip container.
   */
  @NonNull public final ChipGroup chips;

  private FamilyMemberStatusBinding(@NonNull ChipGroup root, @NonNull ChipGroup chips) {
    this.root = root;
    this.chips = chips;
  }

  @NonNull
  public static FamilyMemberStatusBinding bind(@NonNull View view) {
    // A null view fails here with the message rootView, before the cast is attempted.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    ChipGroup chips = (ChipGroup) view;
    // One object is passed for both constructor arguments, so chips and getRoot always refer to
    // the same view.
    return new FamilyMemberStatusBinding(chips, chips);
  }

  @NonNull
  public static FamilyMemberStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.family_member_status, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public ChipGroup getRoot() {
    return root;
  }
}

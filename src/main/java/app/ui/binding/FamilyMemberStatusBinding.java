package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;

import bottomCardData.NeverNull;
import bottomCardData.Nullable2;

import app.view.RootViewProvider;

import jumpforward.feature.tortarex.R;

/**
 * A view binding class for the layout "family_member_status.xml".
 */
public final class FamilyMemberStatusBinding implements RootViewProvider {

  @NeverNull private final ChipGroup root;

  /**
   * Same ChipGroup instance as root; the layout has no separate child.
   */
  @NeverNull public final ChipGroup chips;

  private FamilyMemberStatusBinding(@NeverNull ChipGroup root, @NeverNull ChipGroup chips) {
    this.root = root;
    this.chips = chips;
  }

  @NeverNull
  public static FamilyMemberStatusBinding bind(@NeverNull View view) {
    // A null root is rejected with an NPE named "rootView". A non-ChipGroup root fails at the cast
    // with ClassCastException.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    ChipGroup chips = (ChipGroup) view;
    // The single view fills both fields, so root and chips are always identical.
    return new FamilyMemberStatusBinding(chips, chips);
  }

  @NeverNull
  public static FamilyMemberStatusBinding inflate(@NeverNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NeverNull
  public static FamilyMemberStatusBinding inflate(@NeverNull LayoutInflater inflater,
      @Nullable2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A null parent with attachToParent true throws at
    // addView.
    View view = inflater.inflate(R.layout.family_member_status, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NeverNull
  public ChipGroup getRoot() {
    return root;
  }
}

/*
 * Wraps the tag chip layout, whose root view is itself the Chip, so binding needs no child
 * lookups; both inflate methods end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import jumpforward.feature.tortarex.R;

public final class ChipProfileTagsItemBinding implements ViewBinding {
  @NonNull
  private final Chip root;

  private ChipProfileTagsItemBinding(@NonNull Chip root) {
    this.root = root;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return root;
  }

  @NonNull
  public static ChipProfileTagsItemBinding bind(@NonNull View rootView) {
    // Null fails here with a named message rather than at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ChipProfileTagsItemBinding((Chip) rootView);
  }

  @NonNull
  public static ChipProfileTagsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ChipProfileTagsItemBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.chip_profile_tags_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ChipProfileTagsItemBinding.bind(root);
  }
}

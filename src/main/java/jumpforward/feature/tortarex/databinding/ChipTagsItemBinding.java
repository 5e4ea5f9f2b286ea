/*
 * Wraps the chip_tags_item layout, whose root is itself a Material Chip with no child views bound,
 * so the root is the binding's only reference. inflate builds the layout and hands its root to
 * bind, which rejects null and casts to Chip.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import jumpforward.feature.tortarex.R;

public final class ChipTagsItemBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ChipTagsItemBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipTagsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipTagsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the Chip itself as the returned view; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.chip_tags_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipTagsItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a Chip.
    return new ChipTagsItemBinding((Chip) rootView);
  }
}

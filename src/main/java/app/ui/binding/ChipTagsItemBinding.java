/*
 * Wraps a layout whose top view is itself a Chip. There are no child lookups: inflate builds the
 * layout, and bind only casts the root to Chip.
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

public final class ChipTagsItemBinding implements ViewBinding {
  @NonNull private final Chip root;

  private ChipTagsItemBinding(@NonNull Chip root) {
    this.root = root;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return root;
  }

  @NonNull
  public static ChipTagsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipTagsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added afterwards, so bind always receives the Chip itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.chip_tags_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipTagsItemBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException whose message is the word rootView,
    // rather than at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root view is not a Chip.
    return new ChipTagsItemBinding((Chip) rootView);
  }
}

/*
 * Binds the layout for a label placed above an input. `inflate` builds its `LinearLayout` root and
 * passes it to `bind`. `bind` looks up the one label text by id. The holder is created only when
 * that label exists; otherwise `bind` throws a `NullPointerException` naming the missing resource.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class InputLabelTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelView;

  private InputLabelTopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelView) {
    this.rootView = rootView;
    this.labelView = labelView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a single lookup, the id named in any error is always `edit_item_label`, as a full
   * resource name ending in `id/edit_item_label`.
   */
  @NonNull
  public static InputLabelTopBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.edit_item_label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // A root that is not a `LinearLayout` throws `ClassCastException` here.
      return new InputLabelTopBinding((LinearLayout) rootView, labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InputLabelTopBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputLabelTopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // `parent` only informs layout parameters while inflating; a true `attachToParent` with a null
    // `parent` fails at `addView`.
    View root = inflater.inflate(jumpforward.foundation.resources.R.layout.input_label_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the input_label layout, giving typed access to its label TextView and LinearLayout root.
 * Both inflate overloads build the view tree and pass it to bind, which is the only place the
 * label is looked up and checked.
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

public final class LabelInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView editItemLabel;

  private LabelInputBinding(@NonNull LinearLayout rootLayout, @NonNull TextView editItemLabel) {
    this.rootLayout = rootLayout;
    this.editItemLabel = editItemLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LabelInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, not by the inflater. That call uses parent
    // directly, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.input_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Only edit_item_label is required; if it is absent, the break leads to the exception, which
    // names that id.
    missingId: {
      id = R.id.edit_item_label;
      TextView editItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (editItemLabel == null) {
        break missingId;
      }

      return new LabelInputBinding((LinearLayout) rootView, editItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

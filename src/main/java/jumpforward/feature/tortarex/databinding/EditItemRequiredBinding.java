/*
 * Binds the edit_item_required layout, whose root is itself a TextView, so no child lookup
 * happens. Both inflate overloads hand the inflated root to bind, which casts it and stores the
 * same view as both root and editItemRequired.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.tortarex.R;

public final class EditItemRequiredBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView editItemRequired;

  private EditItemRequiredBinding(@NonNull TextView rootView,
      @NonNull TextView editItemRequired) {
    this.rootView = rootView;
    this.editItemRequired = editItemRequired;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditItemRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditItemRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_item_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditItemRequiredBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is on rootView itself; a root that is not a
    // TextView instead fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView editItemRequired = (TextView) rootView;

    return new EditItemRequiredBinding((TextView) rootView, editItemRequired);
  }
}

/*
 * Binding for form_edit_item_required, a layout made of a single TextView, so label and root refer
 * to the same view. inflate builds it and bind casts it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.foundation.resources.R;

public final class FormEditItemRequiredBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView label;

  private FormEditItemRequiredBinding(@NonNull TextView root, @NonNull TextView label) {
    this.root = root;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static FormEditItemRequiredBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by ID is done, because the root is the label. A root of any other class throws
    // ClassCastException.
    TextView label = (TextView) rootView;

    return new FormEditItemRequiredBinding((TextView) rootView, label);
  }

  @NonNull
  public static FormEditItemRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormEditItemRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the TextView itself for bind. The parent is attached manually
    // only when asked, so a null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.form_edit_item_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Wraps the family_empty layout, which exposes no child views. bind only casts the root to
 * LinearLayout, so no ID lookup can fail.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.view.RootViewProvider;
import jumpforward.feature.tortarex.R;

public final class FamilyEmptyBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  private FamilyEmptyBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FamilyEmptyBinding bind(@NonNull View rootView) {
    // Checked here despite @NonNull, because the annotation alone does not stop a null argument at
    // run time; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FamilyEmptyBinding((LinearLayout) rootView);
  }

  @NonNull
  public static FamilyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView runs only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.family_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the guardians screen layout, a LinearLayout root around one required FrameLayout
 * container, into a typed holder. inflate builds the tree and passes it to bind, which checks the
 * container before returning the binding.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.zentezo.R;

public final class GuardiansViewBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout container;

  private GuardiansViewBinding(@NonNull LinearLayout root, @NonNull FrameLayout container) {
    this.root = root;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With a single required child the check is inline and needs no labelled block. A missing
   * container raises a NullPointerException whose message carries the ID's resource name. The cast
   * requires a LinearLayout root.
   */
  @NonNull
  public static GuardiansViewBinding bind(@NonNull View rootView) {
    int id = R.id.container;
    FrameLayout container = ViewFinder.findViewByIdRecursive(rootView, id);
    if (container == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new GuardiansViewBinding((LinearLayout) rootView, container);
  }

  @NonNull
  public static GuardiansViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView. The root is attached only after
   * inflation, so bind gets the inflated layout itself.
   */
  @NonNull
  public static GuardiansViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guardians_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

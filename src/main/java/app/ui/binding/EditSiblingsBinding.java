/*
 * Binds the activity_edit_siblings layout, a FrameLayout root holding an EditText for siblings.
 * bind casts the root first, then requires the siblings_edit_text child, and throws a
 * NullPointerException with its resource name if that child is absent.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;

public final class EditSiblingsBinding implements RootViewProvider {
  @NonNull
  private final FrameLayout root;

  /**
   * The same FrameLayout as root; bind passes the cast rootView for both.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText siblingsEditText;

  private EditSiblingsBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout container,
      @NonNull EditText siblingsEditText) {
    this.root = root;
    this.container = container;
    this.siblingsEditText = siblingsEditText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditSiblingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {

      // Cast before any lookup, so a root of the wrong type throws ClassCastException even when
      // the EditText exists. It needs no ID check because it is the root itself.
      FrameLayout container_ = (FrameLayout) rootView;

      id = R.id.siblings_edit_text;
      EditText siblingsEditText = ViewFinder.findViewByIdRecursive(rootView, id);
      if (siblingsEditText == null) {
        break missingId;
      }

      return new EditSiblingsBinding((FrameLayout) rootView, container_, siblingsEditText);
    }
    // Here id is always siblings_edit_text, since that is the only lookup that can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditSiblingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSiblingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_siblings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the family_siblings layout. An icon and a text view are looked up by id, and the root
 * LinearLayout is stored both as the root and as siblingsLayout. bind throws a
 * NullPointerException naming the first of the two ids it cannot find; inflate builds the layout
 * and delegates to bind.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class FamilySiblingsBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActiveIconView siblingsIcon;

  @NonNull
  public final TextView siblingsText;

  /**
   * Always the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout siblingsLayout;

  private FamilySiblingsBinding(@NonNull LinearLayout rootView,
      @NonNull ActiveIconView siblingsIcon,
      @NonNull TextView siblingsText,
      @NonNull LinearLayout siblingsLayout) {
    this.rootView = rootView;
    this.siblingsIcon = siblingsIcon;
    this.siblingsText = siblingsText;
    this.siblingsLayout = siblingsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilySiblingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilySiblingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not the parent, comes back for bind. If attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.family_siblings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilySiblingsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Only two ids are checked; if edit_family_siblings is missing, family_siblings is never
    // looked up.
    missingId: {
      ActiveIconView siblingsIcon = ViewFinder.findViewByIdRecursive(rootView, R.id.edit_family_siblings);
      if (siblingsIcon == null) {
        id = R.id.edit_family_siblings;
        break missingId;
      }

      TextView siblingsText = ViewFinder.findViewByIdRecursive(rootView, R.id.family_siblings);
      if (siblingsText == null) {
        id = R.id.family_siblings;
        break missingId;
      }

      // Cast without a lookup: a root that is not a LinearLayout raises ClassCastException here.
      LinearLayout siblingsLayout = (LinearLayout) rootView;

      return new FamilySiblingsBinding((LinearLayout) rootView, siblingsIcon, siblingsText,
          siblingsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

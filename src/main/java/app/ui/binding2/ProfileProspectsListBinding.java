/*
 * Binds the fragment_profile_prospects_list layout, whose root is a single ListView, so no child
 * lookups are needed. bind rejects null, casts the root, and stores the same ListView both as the
 * private root and as prospectsList.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.zentezo.R;

public final class ProfileProspectsListBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  /**
   * Same object as rootView and as getRoot's result.
   */
  @NonNull
  public final ListView prospectsList;

  private ProfileProspectsListBinding(@NonNull ListView rootView,
      @NonNull ListView prospectsList) {
    this.rootView = rootView;
    this.prospectsList = prospectsList;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileProspectsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileProspectsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a non-null parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_prospects_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileProspectsListBinding bind(@NonNull View rootView) {
    // No lookup dereferences rootView here, and casting null succeeds, so without this check a
    // null would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ListView fails here with ClassCastException.
    ListView prospectsList = (ListView) rootView;

    return new ProfileProspectsListBinding((ListView) rootView, prospectsList);
  }
}

/*
 * Binds the fragment_profile_prospects_list layout, whose root is itself a ListView, so bind needs
 * no child lookups and cannot fail on a missing view; both inflate overloads end in bind.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.zentezo.R;

/**
 * A view binding for profile prospects list fragment
 */
@SuppressWarnings("nullness")
public final class FragmentProfileProspectsListBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  /**
   * Refers to the same ListView as rootView.
   */
  @NonNull
  public final ListView profileProspectsListview;

  private FragmentProfileProspectsListBinding(@NonNull ListView rootView,
      @NonNull ListView profileProspectsListview) {
    this.rootView = rootView;
    this.profileProspectsListview = profileProspectsListview;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileProspectsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileProspectsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params;
    // attaching, when asked for, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_prospects_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileProspectsListBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other kind of View.
    ListView profileProspectsListview = (ListView) rootView;

    return new FragmentProfileProspectsListBinding((ListView) rootView, profileProspectsListview);
  }
}

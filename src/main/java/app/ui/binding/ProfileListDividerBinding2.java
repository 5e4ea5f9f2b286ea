/*
 * Wraps the profile list divider layout, whose only bound view is its LinearLayout root. bind
 * performs no ID lookups; it rejects a null view and casts the rest, and inflate builds the layout
 * before delegating to bind.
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

/**
 * A view binding class for the layout "profile_list_divider_view.xml".
 */
public final class ProfileListDividerBinding2 implements RootViewProvider {

  /**
   * The only view held, obtained by casting the argument of bind.
   */
  @NonNull private final LinearLayout root;

  private ProfileListDividerBinding2(@NonNull LinearLayout root) {
    this.root = root;
  }

  @NonNull
  public static ProfileListDividerBinding2 bind(@NonNull View view) {
    // Fails fast with the message rootView when bind gets null.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout throws ClassCastException here.
    return new ProfileListDividerBinding2((LinearLayout) view);
  }

  @NonNull
  public static ProfileListDividerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileListDividerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the view is added to it only when attachToParent is
    // true.
    View view = inflater.inflate(R.layout.profile_list_divider_view, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}

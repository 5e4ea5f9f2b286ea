/*
 * Binds the profile_quick_tab_item_view layout, whose root is itself a TextView, so textView and
 * getRoot return the same object. bind does no id lookups; it only rejects a null root and casts
 * it.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.view.RootViewProvider;

import jumpforward.feature.tortarex.R;

public final class ProfileQuickTabItemViewBinding implements RootViewProvider {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ProfileQuickTabItemViewBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileQuickTabItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileQuickTabItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the TextView root, not the parent, is handed to bind. If attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.profile_quick_tab_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileQuickTabItemViewBinding bind(@NonNull View rootView) {
    // This check matters because, with no lookups in this bind, nothing else would reject a null
    // root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException here if the layout's root is not a TextView.
    TextView textView = (TextView) rootView;
    return new ProfileQuickTabItemViewBinding((TextView) rootView, textView);
  }
}

/*
 * Wraps the fragment_notes layout, whose only bound view is its NestedScrollView root, so bind
 * does no child lookups.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import app.view.RootViewProvider;
import jumpforward.feature.tortarex.R;

public final class NotesFragmentBinding implements RootViewProvider {
  @NonNull
  private final NestedScrollView root;

  private NotesFragmentBinding(@NonNull NestedScrollView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static NotesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static NotesFragmentBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesFragmentBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check turns a null argument into a
    // named NullPointerException instead of a binding holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a NestedScrollView fails this cast with a ClassCastException.
    return new NotesFragmentBinding((NestedScrollView) rootView);
  }
}

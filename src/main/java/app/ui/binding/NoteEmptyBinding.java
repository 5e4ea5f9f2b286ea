/*
 * Wraps the note_empty layout, whose root LinearLayout is the only view it exposes. inflate loads
 * the layout and bind just wraps the root, so no child lookups can fail.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.tortarex.R;

public final class NoteEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NoteEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the root itself. The parent only supplies layout
    // parameters, and attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.note_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteEmptyBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so the null check is explicit, giving a
    // NullPointerException labelled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new NoteEmptyBinding((LinearLayout) rootView);
  }
}

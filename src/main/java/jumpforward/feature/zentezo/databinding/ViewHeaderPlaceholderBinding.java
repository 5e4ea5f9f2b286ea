/*
 * Binds the view_header_placeholder layout, whose root FrameLayout is itself the only exposed
 * view. The inflate overloads inflate the layout and hand the root to bind, which does no child
 * lookups and simply wraps the root.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.zentezo.R;

/**
 * Both rootView and placeholderLayout refer to the same FrameLayout object once bind has run.
 */
public final class ViewHeaderPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout placeholderLayout;

  private ViewHeaderPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout placeholderLayout) {
    this.rootView = rootView;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other bindings, attaching is done by addView after inflation, and it needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static ViewHeaderPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_header_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderPlaceholderBinding bind(@NonNull View rootView) {
    // The null check fails early with a message that names the argument. There are no child ids to
    // report, so this is the only failure path apart from the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the placeholder, so the same view is cast and stored twice; a root that
    // is not a FrameLayout throws ClassCastException.
    FrameLayout placeholderLayout = (FrameLayout) rootView;

    return new ViewHeaderPlaceholderBinding((FrameLayout) rootView, placeholderLayout);
  }
}

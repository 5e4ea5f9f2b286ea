/*
 * Binds the event_details_error_bar layout, whose root LinearLayout is itself the only exposed
 * view, so bind performs no child lookup. inflate creates the layout, optionally attaches it, and
 * hands the root to bind.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.dordetra.R;

/**
 * A view binding class for the view event_details_error_bar
 */
public final class EventDetailsErrorBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The same object as root, exposed under its own field name.
   */
  @NonNull
  public final LinearLayout errorBarLayout;

  private EventDetailsErrorBarBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout errorBarLayout) {
    this.root = root;
    this.errorBarLayout = errorBarLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EventDetailsErrorBarBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no lookup runs that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout. Both fields end up
    // holding this one object.
    LinearLayout errorBarLayout = (LinearLayout) rootView;
    return new EventDetailsErrorBarBinding((LinearLayout) rootView, errorBarLayout);
  }

  @NonNull
  public static EventDetailsErrorBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailsErrorBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.event_details_error_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

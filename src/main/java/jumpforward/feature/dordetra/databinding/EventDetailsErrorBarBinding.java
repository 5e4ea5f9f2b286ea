/*
 * Binds layout event_details_error_bar, whose root LinearLayout is the only view held: bind checks
 * the root, casts it and stores it twice, as rootView and as eventDetailsError. No child lookups
 * happen, so the only failures are a null root or a root of another type.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.dordetra.R;

public final class EventDetailsErrorBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eventDetailsError;

  private EventDetailsErrorBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eventDetailsError) {
    this.rootView = rootView;
    this.eventDetailsError = eventDetailsError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailsErrorBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailsErrorBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.event_details_error_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailsErrorBarBinding bind(@NonNull View rootView) {
    // The message is the parameter name rather than a resource name, as no id is looked up in this
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout eventDetailsError = (LinearLayout) rootView;

    return new EventDetailsErrorBarBinding((LinearLayout) rootView, eventDetailsError);
  }
}

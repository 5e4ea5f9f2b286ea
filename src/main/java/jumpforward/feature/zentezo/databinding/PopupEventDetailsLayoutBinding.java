/*
 * Binds the popup_event_details_layout view tree: a LinearLayout root holding four TextViews for
 * date, location, recurrence and time, an AutofitTextView for the event name, and a nested
 * LinearLayout. Each inflate overload inflates the layout and hands the root to bind. bind finds
 * all six children, casts the root, and passes them to the private constructor. When any child is
 * missing, it throws a NullPointerException naming that resource instead of returning a partly
 * filled binding.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;

import me.grantland.widget.AutofitTextView;

/**
 * view binding for popup_event_details_layout.xml
 */
@SuppressWarnings("nullness")
public final class PopupEventDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDate;

  /**
   * Typed as AutofitTextView rather than TextView, so that class's own methods are reachable
   * without a cast.
   */
  @NonNull
  public final AutofitTextView textViewEventName;

  @NonNull
  public final TextView textViewLocation;

  @NonNull
  public final TextView textViewRecurrence;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final LinearLayout viewEventColor;

  private PopupEventDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewDate, @NonNull AutofitTextView textViewEventName,
      @NonNull TextView textViewLocation, @NonNull TextView textViewRecurrence,
      @NonNull TextView textViewTime, @NonNull LinearLayout viewEventColor) {
    this.rootView = rootView;
    this.textViewDate = textViewDate;
    this.textViewEventName = textViewEventName;
    this.textViewLocation = textViewLocation;
    this.textViewRecurrence = textViewRecurrence;
    this.textViewTime = textViewTime;
    this.viewEventColor = viewEventColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEventDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEventDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the root gets parent-based layout params;
    // attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_event_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEventDetailsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in field-name order, and none of them takes the root itself, so here the
    // root appears only as rootView; the first null result breaks out with its ID still in id.
    missingId: {
      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewEventName;
      // findChildViewById returns its result typed by the assignment target, so a view with this
      // ID but a class other than AutofitTextView throws ClassCastException at this assignment.
      AutofitTextView textViewEventName = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventName == null) {
        break missingId;
      }

      id = R.id.textViewLocation;
      TextView textViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = R.id.textViewRecurrence;
      TextView textViewRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecurrence == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.viewEventColor;
      LinearLayout viewEventColor = ViewBindings.findChildViewById(rootView, id);
      if (viewEventColor == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout; this cast comes only
      // after all six lookups succeed.
      return new PopupEventDetailsLayoutBinding((LinearLayout) rootView, textViewDate,
          textViewEventName, textViewLocation, textViewRecurrence, textViewTime, viewEventColor);
    }
    // For example, if both textViewLocation and textViewTime are absent, only textViewLocation is
    // named, because lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

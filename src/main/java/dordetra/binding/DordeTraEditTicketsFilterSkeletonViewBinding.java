/*
 * Binds the edit-tickets filter skeleton layout, a ConstraintLayout root with two required
 * LinearLayout children. inflate creates the view detached, optionally adds it to parent, then
 * calls bind. bind finds filterEvents and then filterLeft, and throws a NullPointerException
 * naming the first missing id.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class DordeTraEditTicketsFilterSkeletonViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout filterEvents;

  @NonNull
  public final LinearLayout filterLeft;

  private DordeTraEditTicketsFilterSkeletonViewBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout filterEvents,
      @NonNull LinearLayout filterLeft) {
    this.rootView = rootView;
    this.filterEvents = filterEvents;
    this.filterLeft = filterLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraEditTicketsFilterSkeletonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraEditTicketsFilterSkeletonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation so the method returns the inflated view
    // rather than parent. A true value with a null parent throws at addView.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_filter_skeleton_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraEditTicketsFilterSkeletonViewBinding bind(@NonNull View rootView) {
    int id;
    // filter_events is checked first, so when both children are missing the message names
    // filter_events. id keeps the last value assigned before the break.
    missingId: {
      id = R.Ids.filter_events;
      LinearLayout filterEvents = ViewBindings.findChildViewById(rootView, id);
      if (filterEvents == null) {
        break missingId;
      }

      id = R.Ids.filterLeft;
      LinearLayout filterLeft = ViewBindings.findChildViewById(rootView, id);
      if (filterLeft == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must itself be a ConstraintLayout or this throws
      // ClassCastException.
      return new DordeTraEditTicketsFilterSkeletonViewBinding((ConstraintLayout) rootView,
          filterEvents, filterLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

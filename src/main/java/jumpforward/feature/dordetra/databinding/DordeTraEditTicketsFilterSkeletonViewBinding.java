/*
 * Binds the comp_tickets_edit_tickets_filter_skeleton_view layout, whose ConstraintLayout root
 * contains two LinearLayouts. inflate creates the tree and hands it to bind, which looks up both
 * views by id and throws if either is absent. Otherwise it returns a binding that keeps all three
 * views.
 */
package jumpforward.feature.dordetra.databinding;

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

/**
 * getRoot returns ConstraintLayout here, unlike the LinearLayout roots of the card bindings,
 * because the cast in bind fixes the root type.
 */
public final class DordeTraEditTicketsFilterSkeletonViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout filterEvents;

  @NonNull
  public final LinearLayout filterLeft;

  private DordeTraEditTicketsFilterSkeletonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout filterEvents, @NonNull LinearLayout filterLeft) {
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
  public static DordeTraEditTicketsFilterSkeletonViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraEditTicketsFilterSkeletonViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when attachToParent is true; that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_filter_skeleton_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraEditTicketsFilterSkeletonViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The two ids are spelled differently, filter_events and filterLeft, but both map to
      // camel-case fields; the field name comes from the id, so renaming an id renames the field.
      id = R.id.filter_events;
      LinearLayout filterEvents = ViewBindings.findChildViewById(rootView, id);
      if (filterEvents == null) {
        break missingId;
      }

      id = R.id.filterLeft;
      LinearLayout filterLeft = ViewBindings.findChildViewById(rootView, id);
      if (filterLeft == null) {
        break missingId;
      }

      // Reached only if both lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new DordeTraEditTicketsFilterSkeletonViewBinding((ConstraintLayout) rootView,
          filterEvents, filterLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

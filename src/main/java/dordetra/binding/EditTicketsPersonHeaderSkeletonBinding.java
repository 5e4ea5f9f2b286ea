/*
 * Wraps the comp_tickets_edit_tickets_person_header_skeleton_view layout, whose ConstraintLayout
 * root holds one required LinearLayout found under the id skeletonContainerView. inflate and
 * inflateAndAttach inflate the layout and pass its root to bind. bind looks up that single child
 * and either builds the binding or throws a NullPointerException naming the missing id.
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

/**
 * View binding for layout comp_tickets_edit_tickets_person_header_skeleton_view.
 */
public final class EditTicketsPersonHeaderSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout skeletonContainer;

  /**
   * Private, so instances come only from bind, after the child lookup has succeeded.
   */
  private EditTicketsPersonHeaderSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout skeletonContainer) {
    this.rootView = rootView;
    this.skeletonContainer = skeletonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTicketsPersonHeaderSkeletonBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.skeletonContainerView;
      LinearLayout skeletonContainer = ViewBindings.findChildViewById(view, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new EditTicketsPersonHeaderSkeletonBinding((ConstraintLayout) view, skeletonContainer);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditTicketsPersonHeaderSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static EditTicketsPersonHeaderSkeletonBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_person_header_skeleton_view, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

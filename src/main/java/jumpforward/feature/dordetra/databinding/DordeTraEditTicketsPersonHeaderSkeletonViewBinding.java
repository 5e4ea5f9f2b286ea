/*
 * Wraps the person header placeholder layout: a ConstraintLayout root holding one LinearLayout
 * container. inflate builds the layout and hands the root to bind. bind finds the container and
 * returns the holder, or throws naming the container's ID when it is absent.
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

public final class DordeTraEditTicketsPersonHeaderSkeletonViewBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout, so callers can use ConstraintLayout methods
   * without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout skeletonContainerView;

  private DordeTraEditTicketsPersonHeaderSkeletonViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull LinearLayout skeletonContainerView) {
    this.rootView = rootView;
    this.skeletonContainerView = skeletonContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraEditTicketsPersonHeaderSkeletonViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraEditTicketsPersonHeaderSkeletonViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_person_header_skeleton_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraEditTicketsPersonHeaderSkeletonViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.skeletonContainerView;
      // The search covers the root's descendants. A view with this ID that is not a LinearLayout
      // throws a ClassCastException rather than breaking out.
      LinearLayout skeletonContainerView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainerView == null) {
        break missingId;
      }

      // Casting to ConstraintLayout here fails for any other root type, even though the container
      // was found.
      return new DordeTraEditTicketsPersonHeaderSkeletonViewBinding((ConstraintLayout) rootView,
          skeletonContainerView);
    }
    // Only the container's ID can be in id at this point, because it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

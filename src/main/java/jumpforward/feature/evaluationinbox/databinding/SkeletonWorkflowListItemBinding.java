/*
 * Binds the skeleton_workflow_list_item layout. inflate builds the view tree from the layout
 * resource, adds it to a parent only on request, and hands the root to bind. bind looks up the
 * avatar child and wraps the root and that child in a holder whose fields are final. Callers can
 * also call bind directly on a view they inflated another way.
 */
package jumpforward.feature.evaluationinbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.evaluationinbox.R;

public final class SkeletonWorkflowListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View avatar;

  private SkeletonWorkflowListItemBinding(@NonNull LinearLayout rootView, @NonNull View avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonWorkflowListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonWorkflowListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's params resolve against it, while attaching is left
    // to the addView below; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.skeleton_workflow_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonWorkflowListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      View avatar = ViewBindings.findChildViewById(rootView, id);
      // A missing avatar jumps past the return, so the exception below reports the avatar id.
      if (avatar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type fails this cast with a
      // ClassCastException rather than the missing-view error.
      return new SkeletonWorkflowListItemBinding((LinearLayout) rootView, avatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

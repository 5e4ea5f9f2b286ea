package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.view.RootViewProvider;
import jumpforward.feature.dordetra.R;

/**
 * The edit tickets list item skeleton view binding.
 */
public final class EditTicketsListItemSkeletonViewBinding implements RootViewProvider {
  /**
   * No child views are bound; this binding only wraps a LinearLayout root.
   */
  @NonNull
  private final LinearLayout root;

  private EditTicketsListItemSkeletonViewBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflate edit tickets list item skeleton view binding.
   *
   * @param inflater the inflater
   * @return the edit tickets list item skeleton view binding
   */
  @NonNull
  public static EditTicketsListItemSkeletonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate edit tickets list item skeleton view binding.
   *
   * @param inflater     the inflater
   * @param parent       the parent
   * @param attachToParent the attach to parent
   * @return the edit tickets list item skeleton view binding
   */
  @NonNull
  public static EditTicketsListItemSkeletonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_list_item_skeleton_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind edit tickets list item skeleton view binding.
   *
   * @param rootView the root view
   * @return the edit tickets list item skeleton view binding
   */
  @NonNull
  public static EditTicketsListItemSkeletonViewBinding bind(@NonNull View rootView) {
    // With no lookups there is no id to report, so a null root gets its own NullPointerException
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws a ClassCastException.
    return new EditTicketsListItemSkeletonViewBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps the LinearLayout root of comp_tickets_request_list_item_skeleton, which exposes no child
 * views; bind only null-checks and casts the root.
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

public final class DordeTraRequestListItemSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DordeTraRequestListItemSkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraRequestListItemSkeletonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraRequestListItemSkeletonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater returns this layout's root; attaching happens by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.comp_tickets_request_list_item_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraRequestListItemSkeletonBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null root is rejected explicitly, with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a LinearLayout.
    return new DordeTraRequestListItemSkeletonBinding((LinearLayout) rootView);
  }
}

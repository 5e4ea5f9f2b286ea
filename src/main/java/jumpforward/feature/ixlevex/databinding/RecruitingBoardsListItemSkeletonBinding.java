/*
 * Wraps the recruiting boards item skeleton layout, whose LinearLayout root is the only view it
 * exposes. The inflate overloads produce that root and hand it to bind, which checks it and stores
 * it without looking up any children.
 */
package jumpforward.feature.ixlevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import jumpforward.feature.ixlevex.R;

/**
 * A view binding of {@link View}
 * from the {@code recruiting_boards_list_item_skeleton.xml} layout file.
 */
public final class RecruitingBoardsListItemSkeletonBinding implements ViewBinding {

  private final LinearLayout rootView;

  private RecruitingBoardsListItemSkeletonBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitingBoardsListItemSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitingBoardsListItemSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recruiting_boards_list_item_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitingBoardsListItemSkeletonBinding bind(@NonNull View rootView) {
    // With no child lookups there is nothing else to validate. A null root is rejected with a
    // NullPointerException whose message is rootView, and a root that is not a LinearLayout fails
    // on the cast.
    Objects.requireNonNull(rootView, "rootView");
    return new RecruitingBoardsListItemSkeletonBinding((LinearLayout) rootView);
  }
}

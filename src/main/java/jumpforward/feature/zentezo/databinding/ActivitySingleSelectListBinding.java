/*
 * Builds the typed view holder for the single-select list layout. The inflate methods load the
 * layout and can add it to a parent, then hand the root to bind. bind looks up a ListView and an
 * ActiveIconView by ID and wraps them together with the LinearLayout root. If either ID is absent
 * it throws a NullPointerException naming that ID, so any returned instance holds two non-null
 * child views.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class ActivitySingleSelectListBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView singleSelectList;

  @NonNull
  public final ActiveIconView singleSelectListActionIcon;

  private ActivitySingleSelectListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView singleSelectList, @NonNull ActiveIconView singleSelectListActionIcon) {
    this.rootView = rootView;
    this.singleSelectList = singleSelectList;
    this.singleSelectListActionIcon = singleSelectListActionIcon;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets that parent's layout params, but attach is false so
    // the inflater returns the inflated view itself rather than the parent; attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_single_select_list, parent, false);
    // The parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleSelectListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the ID that failed, which is
    // what the code after the block reports.
    missingId: {
      id = R.id.single_select_list;
      ListView singleSelectList = ViewBindings.findChildViewById(rootView, id);
      if (singleSelectList == null) {
        break missingId;
      }

      id = R.id.single_select_list_ActionIcon;
      ActiveIconView singleSelectListActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (singleSelectListActionIcon == null) {
        break missingId;
      }

      return new ActivitySingleSelectListBinding((LinearLayout) rootView, singleSelectList,
          singleSelectListActionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

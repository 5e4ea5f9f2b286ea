/*
 * Builds the typed view holder for the layout used to edit verified info. bind finds a ListView
 * and a circular progress indicator by ID, then uses the LinearLayout root both as the binding
 * root and as editVerifiedInfoLayout. A missing child throws a NullPointerException naming its ID,
 * so any returned instance holds all three views.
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

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.zentezo.R;

public final class ActivityVerifiedInfoEditBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView editList;

  @NonNull
  public final ProgressBarCircularIndeterminate editProgress;

  /**
   * This is the same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final LinearLayout editVerifiedInfoLayout;

  private ActivityVerifiedInfoEditBinding(@NonNull LinearLayout rootView,
      @NonNull ListView editList, @NonNull ProgressBarCircularIndeterminate editProgress,
      @NonNull LinearLayout editVerifiedInfoLayout) {
    this.rootView = rootView;
    this.editList = editList;
    this.editProgress = editProgress;
    this.editVerifiedInfoLayout = editVerifiedInfoLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifiedInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifiedInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verified_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifiedInfoEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_list;
      ListView editList = ViewBindings.findChildViewById(rootView, id);
      if (editList == null) {
        break missingId;
      }

      id = R.id.editProgress;
      // The order of the lookups decides which ID is reported when several are missing: edit_list
      // is checked first, so a layout missing both views reports edit_list.
      ProgressBarCircularIndeterminate editProgress = ViewBindings.findChildViewById(rootView, id);
      if (editProgress == null) {
        break missingId;
      }

      // This cast runs only after both lookups succeed. As a result, a root with missing children
      // reports the missing ID rather than a ClassCastException.
      LinearLayout editVerifiedInfoLayout = (LinearLayout) rootView;

      return new ActivityVerifiedInfoEditBinding((LinearLayout) rootView, editList, editProgress,
          editVerifiedInfoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

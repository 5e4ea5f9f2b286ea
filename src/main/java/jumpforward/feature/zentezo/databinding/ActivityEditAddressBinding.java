/*
 * View binding for a layout whose LinearLayout root holds a list view and a circular progress
 * indicator, with the root itself also exposed as a named layout field. inflate builds the tree
 * detached, optionally adds it to a parent and calls bind. bind resolves the two children by id
 * and throws NullPointerException naming the first one that is missing.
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

public final class ActivityEditAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout editAddressLayout;

  @NonNull
  public final ListView editList;

  @NonNull
  public final ProgressBarCircularIndeterminate editProgress;

  private ActivityEditAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editAddressLayout, @NonNull ListView editList,
      @NonNull ProgressBarCircularIndeterminate editProgress) {
    this.rootView = rootView;
    this.editAddressLayout = editAddressLayout;
    this.editList = editList;
    this.editProgress = editProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; with attachToParent true, a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.activity_edit_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root with a cast rather than a lookup, so it cannot trigger the missing-id
      // path; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout editAddressLayout = (LinearLayout) rootView;

      id = R.id.edit_list;
      ListView editList = ViewBindings.findChildViewById(rootView, id);
      if (editList == null) {
        break missingId;
      }

      // Lookup stops at the first miss and id then names it; for example, a missing progress view
      // is reported as editProgress once edit_list has passed.
      id = R.id.editProgress;
      ProgressBarCircularIndeterminate editProgress = ViewBindings.findChildViewById(rootView, id);
      if (editProgress == null) {
        break missingId;
      }

      return new ActivityEditAddressBinding((LinearLayout) rootView, editAddressLayout, editList,
          editProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

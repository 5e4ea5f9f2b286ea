/*
 * Holds typed references to a filter screen's views: a ListView for the entries and a circular
 * indeterminate progress bar under a RelativeLayout root. Both inflate overloads inflate the
 * filter layout and hand its root to bind. bind looks up each child by id in declaration order and
 * builds the binding only when every lookup returned a view.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.zentezo.R;

public final class ActivityFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView filterList;

  @NonNull
  public final ProgressBarCircularIndeterminate filterProgress;

  private ActivityFilterBinding(@NonNull RelativeLayout rootView, @NonNull ListView filterList,
      @NonNull ProgressBarCircularIndeterminate filterProgress) {
    this.rootView = rootView;
    this.filterList = filterList;
    this.filterProgress = filterProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new layout root, so bind receives
    // that root and not the parent; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.filter_list;
      ListView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      // Reached only when filter_list was found, so if this lookup fails the exception names
      // filterProgress and not the list.
      id = R.id.filterProgress;
      ProgressBarCircularIndeterminate filterProgress = ViewBindings.findChildViewById(rootView, id);
      if (filterProgress == null) {
        break missingId;
      }

      // Assumes a RelativeLayout root; a different root type ends in ClassCastException rather
      // than the NullPointerException below.
      return new ActivityFilterBinding((RelativeLayout) rootView, filterList, filterProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

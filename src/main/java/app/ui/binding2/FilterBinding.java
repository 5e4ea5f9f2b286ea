/*
 * Holds typed references to the filter screen's list view and circular progress indicator, found
 * in an inflated activity_filter layout. Both inflate overloads build the view tree and pass its
 * root to bind. bind either fills every field or throws, so a returned binding never has null
 * children. Callers then use the public fields for the children and getRoot for the top view.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.zentezo.R;

public final class FilterBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ListView filterList;

  @NonNull
  public final ProgressBarCircularIndeterminate progress;

  /**
   * Private, so bind is the only way to build an instance, and it only calls this after every
   * lookup has returned non-null.
   */
  private FilterBinding(@NonNull RelativeLayout root, @NonNull ListView filterList,
      @NonNull ProgressBarCircularIndeterminate progress) {
    this.root = root;
    this.filterList = filterList;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * The cast requires rootView to be a RelativeLayout, or a ClassCastException follows. If both
   * children are missing, the message names filter_list, because that lookup runs first.
   */
  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.filter_list;
      ListView filterList = ViewFinder.findViewByIdRecursive(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.filterProgress;
      ProgressBarCircularIndeterminate progress = ViewFinder.findViewByIdRecursive(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FilterBinding((RelativeLayout) rootView, filterList, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The layout is inflated with attachToRoot
   * false and attached afterwards by addView, so bind always receives the layout's own root rather
   * than the parent.
   */
  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the activity_dynamiclistview layout, whose views are inflated straight into a caller's
 * container instead of under a root of their own. inflate adds the layout's views to parent and
 * then binds parent itself, so getRoot returns the caller's container. bind only needs the
 * DynamicListView to be found beneath the view it is given, and it fails with the id's resource
 * name when the list is absent.
 */
package jumpforward.feature.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

import java.util.Objects;

import jumpforward.feature.coach.R;

public final class ActivityDynamiclistviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DynamicListView activityDynamiclistviewListview;

  private ActivityDynamiclistviewBinding(@NonNull View rootView,
      @NonNull DynamicListView activityDynamiclistviewListview) {
    this.rootView = rootView;
    this.activityDynamiclistviewListview = activityDynamiclistviewListview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamiclistviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException naming parent, since this layout can only be
    // inflated into an existing container and there is no detached form.
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches to parent and returns parent, so the result is dropped
    // and parent is what bind receives.
    inflater.inflate(R.layout.activity_dynamiclistview, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityDynamiclistviewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.activity_dynamiclistview_listview;
      DynamicListView activityDynamiclistviewListview = ViewBindings.findChildViewById(rootView, id);
      if (activityDynamiclistviewListview == null) {
        break missingId;
      }

      // No cast here, so any view that holds the list beneath it can serve as the root.
      return new ActivityDynamiclistviewBinding(rootView, activityDynamiclistviewListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the dynamic list layout straight into a caller-supplied parent and wraps the one
 * required list view found beneath it. bind looks the list up and fails fast when it is absent.
 * inflateInto attaches the layout first and then binds against the parent, so the stored root is
 * that parent rather than the layout's own top view.
 */
package app.coach.binding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.view.RootViewProvider;
import app.view.ViewFinder;


/**
 * View binding for layout/activity_dynamiclistview.xml, which is inflated into its parent.
 */
public final class ActivityDynamicListViewBinding implements RootViewProvider {
  @NonNull
  private final View root;

  @NonNull
  public final com.nhaarman.listviewanimations.itemmanipulation.DynamicListView listView;

  private ActivityDynamicListViewBinding(@NonNull View root,
      @NonNull com.nhaarman.listviewanimations.itemmanipulation.DynamicListView listView) {
    this.root = root;
    this.listView = listView;
  }

  @NonNull
  public static ActivityDynamicListViewBinding bind(@NonNull View view) {
    // The lookup starts from the given view, so any view that contains the list can be passed,
    // including a parent the layout was inflated into.
    com.nhaarman.listviewanimations.itemmanipulation.DynamicListView listView = (com.nhaarman.listviewanimations.itemmanipulation.DynamicListView) ViewFinder.findViewByIdRecursive(view, jumpforward.feature.coach.R.id.activity_dynamiclistview_listview);
    if (listView == null) {
      // Resolving the resource name puts a readable ID into the exception message instead of a
      // bare integer.
      String missingId = view.getResources().getResourceName(jumpforward.feature.coach.R.id.activity_dynamiclistview_listview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityDynamicListViewBinding(view, listView);
  }

  @NonNull
  public static ActivityDynamicListViewBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if(parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate adds the new views to parent, and bind
    // then searches from there.
    inflater.inflate(jumpforward.feature.coach.R.layout.activity_dynamiclistview, parent);
    return bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

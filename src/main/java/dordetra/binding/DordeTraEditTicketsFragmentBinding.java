/*
 * Binds the edit-tickets fragment layout, a CoordinatorLayout root holding an AppBarLayout and an
 * EditTicketsListView. Callers get it from inflate, which inflates detached and may attach to a
 * parent, or from bind on an existing view. Both paths end in the same two lookups, and a missing
 * child aborts with a NullPointerException naming its id.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import jumpforward.feature.dordetra.R;
import jumpforward.feature.dordetra.views.edittickets.EditTicketsListView;

public final class DordeTraEditTicketsFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditTicketsListView editTicketsListView;

  private DordeTraEditTicketsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull EditTicketsListView editTicketsListView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.editTicketsListView = editTicketsListView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraEditTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraEditTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraEditTicketsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error code, with id
    // still set to the failing resource.
    missingId: {
      id = R.Ids.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.Ids.edit_tickets_list_view;
      // The generic findChildViewById takes its type from this variable. A view with this id but a
      // different class therefore fails with ClassCastException, not with the missing-id error.
      EditTicketsListView editTicketsListView = ViewBindings.findChildViewById(rootView, id);
      if (editTicketsListView == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a CoordinatorLayout.
      return new DordeTraEditTicketsFragmentBinding((CoordinatorLayout) rootView, appBarLayout,
          editTicketsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

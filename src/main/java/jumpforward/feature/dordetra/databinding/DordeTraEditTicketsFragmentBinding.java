/*
 * Binds the comp_tickets_edit_tickets_fragment layout: a CoordinatorLayout root holding an
 * AppBarLayout and an EditTicketsListView. inflate creates the tree and passes its root to bind,
 * which resolves both views by id in order and throws with the name of the first id not found. The
 * returned binding gives typed access to both views and to the root.
 */
package jumpforward.feature.dordetra.databinding;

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

/**
 * The only binding here whose field has a type from this feature's own views package; bind does
 * not create that view but only casts whatever view carries the id.
 */
public final class DordeTraEditTicketsFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditTicketsListView editTicketsListView;

  private DordeTraEditTicketsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditTicketsListView editTicketsListView) {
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
    // attachToRoot is always false; the root is added to parent afterwards only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraEditTicketsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Runs only if app_bar_layout was found. If this id is absent, the break leaves id set to
      // R.id.edit_tickets_list_view and the exception names it. If the view has another class, the
      // assignment throws ClassCastException instead.
      id = R.id.edit_tickets_list_view;
      EditTicketsListView editTicketsListView = ViewBindings.findChildViewById(rootView, id);
      if (editTicketsListView == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout only after both lookups succeed, so a root of
      // another type fails here.
      return new DordeTraEditTicketsFragmentBinding((CoordinatorLayout) rootView, appBarLayout,
          editTicketsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

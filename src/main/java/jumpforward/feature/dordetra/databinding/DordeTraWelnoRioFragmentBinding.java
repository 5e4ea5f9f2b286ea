/*
 * Binds the comp_tickets_guest_review_fragment layout, a CoordinatorLayout root with an app bar, a
 * WelnoRioListView, a DordeTraButtonsGroupView and a FrameLayout stored as progressBar. inflate
 * produces the tree and passes it to bind. bind resolves the four children by id and returns a
 * binding only if every one is present, otherwise it throws with the missing id's name.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import jumpforward.feature.dordetra.R;
import jumpforward.feature.dordetra.views.common.DordeTraButtonsGroupView;
import jumpforward.feature.dordetra.views.welnorio.WelnoRioListView;

public final class DordeTraWelnoRioFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Bound from R.id.guest_review_list_view, not an id matching the field name, so that is the id
   * to look for in the layout.
   */
  @NonNull
  public final WelnoRioListView welnoRioListView;

  @NonNull
  public final DordeTraButtonsGroupView operationButtonView;

  /**
   * Typed as FrameLayout and bound from the camelCase id progressBar; the view at that id must be
   * a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout progressBar;

  private DordeTraWelnoRioFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull WelnoRioListView welnoRioListView,
      @NonNull DordeTraButtonsGroupView operationButtonView,
      @NonNull FrameLayout progressBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.welnoRioListView = welnoRioListView;
    this.operationButtonView = operationButtonView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraWelnoRioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraWelnoRioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.comp_tickets_guest_review_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraWelnoRioFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup under way, so leaving this block through break reports the first view
    // not found.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.guest_review_list_view;
      WelnoRioListView welnoRioListView = ViewBindings.findChildViewById(rootView, id);
      if (welnoRioListView == null) {
        break missingId;
      }

      id = R.id.operation_button_view;
      // The custom view classes are checked only by the typed assignment, so a different class at
      // this id throws ClassCastException during bind.
      DordeTraButtonsGroupView operationButtonView = ViewBindings.findChildViewById(rootView, id);
      if (operationButtonView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Requires the layout's root element to be a CoordinatorLayout for this cast to succeed.
      return new DordeTraWelnoRioFragmentBinding((CoordinatorLayout) rootView, appBarLayout,
          welnoRioListView, operationButtonView, progressBar);
    }
    // Converts the failing id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

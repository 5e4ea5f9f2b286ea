/*
 * Binds the profile_quick_tab_view layout: a NestedScrollView root containing a NestedGridView
 * with id all_tabs and a plain View with id mask_view. inflate builds the tree and passes its root
 * to bind. bind returns the binding when both children are found and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.NestedGridView;

public final class ProfileQuickTabViewBinding implements RootViewProvider {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedGridView allTabs;

  /**
   * Typed as a plain View because bind casts it to nothing more specific; any view class with the
   * mask_view id satisfies the lookup.
   */
  @NonNull
  public final View maskView;

  private ProfileQuickTabViewBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedGridView allTabs, @NonNull View maskView) {
    this.rootView = rootView;
    this.allTabs = allTabs;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileQuickTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileQuickTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params. The addView below attaches the root
    // when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_quick_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileQuickTabViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // all_tabs is checked first, so if both ids are absent only all_tabs is reported and mask_view
    // is never looked up.
    missingId: {
      NestedGridView allTabs = ViewFinder.findViewByIdRecursive(rootView, R.id.all_tabs);
      if (allTabs == null) {
        id = R.id.all_tabs;
        break missingId;
      }

      View maskView = ViewFinder.findViewByIdRecursive(rootView, R.id.mask_view);
      if (maskView == null) {
        id = R.id.mask_view;
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a
      // NestedScrollView.
      return new ProfileQuickTabViewBinding((NestedScrollView) rootView, allTabs, maskView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_comp_tickets layout: its CoordinatorLayout root plus a header, a ViewPager2
 * pager and a tab strip, each looked up by ID. inflate creates the view tree and delegates to
 * bind, which returns a complete binding or throws, naming the first missing view.
 */
package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.astuetz.PagerSlidingTabStrip;


import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.dordetra.R;

public final class DordeTraBinding implements RootViewProvider {
  @NonNull
  private final CoordinatorLayout root;

  /**
   * Refers to the same view as root; bind fills it by casting the root rather than by an ID
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  private DordeTraBinding(@NonNull CoordinatorLayout root, @NonNull CoordinatorLayout content,
      @NonNull LinearLayout header, @NonNull ViewPager2 pager,
      @NonNull PagerSlidingTabStrip tabs) {
    this.root = root;
    this.content = content;
    this.header = header;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static DordeTraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then adds it to parent
    // only when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_comp_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a CoordinatorLayout throws ClassCastException
    // before any missing ID is checked.
    CoordinatorLayout content = (CoordinatorLayout) rootView;

    int id;
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewFinder.findViewByIdRecursive(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewFinder.findViewByIdRecursive(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewFinder.findViewByIdRecursive(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new DordeTraBinding((CoordinatorLayout) rootView, content, header, pager, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.astuetz.PagerSlidingTabStrip;

import annotations.MaybeNull;
import annotations.NeverNull;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.dordetra.R;

public final class DordeTraBinding implements RootViewProvider {
  @NeverNull
  private final CoordinatorLayout root;

  /**
   * Same view as root. Both fields reference the cast rootView.
   */
  @NeverNull
  public final CoordinatorLayout content;

  @NeverNull
  public final LinearLayout header;

  @NeverNull
  public final ViewPager2 pager;

  @NeverNull
  public final PagerSlidingTabStrip tabs;

  private DordeTraBinding(@NeverNull CoordinatorLayout root, @NeverNull CoordinatorLayout content,
      @NeverNull LinearLayout header, @NeverNull ViewPager2 pager,
      @NeverNull PagerSlidingTabStrip tabs) {
    this.root = root;
    this.content = content;
    this.header = header;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NeverNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NeverNull
  public static DordeTraBinding inflate(@NeverNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NeverNull
  public static DordeTraBinding inflate(@NeverNull LayoutInflater inflater,
      @MaybeNull ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root, not the parent. Attaching happens below.
    View root = inflater.inflate(R.layout.fragment_comp_tickets, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NeverNull
  public static DordeTraBinding bind(@NeverNull View rootView) {
    // Cast happens before any ID lookup. A root that is not a CoordinatorLayout throws
    // ClassCastException before a missing child could be reported.
    CoordinatorLayout content = (CoordinatorLayout) rootView;

    int id;
    // The first missing view breaks out, checked in the order header, pager, tabs.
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

      // The root is cast again here, so root and content are always the same object.
      return new DordeTraBinding((CoordinatorLayout) rootView, content, header, pager, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

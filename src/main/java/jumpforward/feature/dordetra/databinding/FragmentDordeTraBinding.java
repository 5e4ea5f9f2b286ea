/*
 * Binds layout fragment_comp_tickets, whose root is a CoordinatorLayout with a header
 * LinearLayout, a ViewPager and a PagerSlidingTabStrip below it. inflate creates the tree and
 * passes the root to bind; bind casts the root, then looks up header, pager and tabs in that
 * order. A missing one ends bind with a NullPointerException naming its id, so a returned binding
 * has all five fields set, with rootView and dordeTraFrame holding one object.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import jumpforward.feature.dordetra.R;

/**
 * Holds the views of fragment_comp_tickets. dordeTraFrame is the root CoordinatorLayout itself,
 * not a child of it.
 */
public final class FragmentDordeTraBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout dordeTraFrame;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  private FragmentDordeTraBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout dordeTraFrame, @NonNull LinearLayout header,
      @NonNull ViewPager pager, @NonNull PagerSlidingTabStrip tabs) {
    this.rootView = rootView;
    this.dordeTraFrame = dordeTraFrame;
    this.header = header;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDordeTraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDordeTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, which makes the call return the layout root rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_comp_tickets, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; the view is added before bind checks its
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDordeTraBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // A root that is not a CoordinatorLayout throws ClassCastException here, before any child
      // lookup.
      CoordinatorLayout dordeTraFrame = (CoordinatorLayout) rootView;

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pager;
      // The generic result takes the declared type at this assignment, so a view with id pager
      // that is not a ViewPager throws ClassCastException rather than the missing-view error.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new FragmentDordeTraBinding((CoordinatorLayout) rootView, dordeTraFrame, header,
          pager, tabs);
    }
    // id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

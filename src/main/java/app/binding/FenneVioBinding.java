/*
 * Wraps the fragment_practice_logs layout: a RelativeLayout root with a header frame, a
 * ViewPager2, a second frame and a PagerSlidingTabStrip. Both inflate overloads inflate that
 * layout and pass the root to bind, which resolves the four views in order and throws a
 * NullPointerException naming the first absent ID. header, pager and tabs use the same ID
 * constants as ClassScheduleBinding.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.astuetz.PagerSlidingTabStrip;

import jumpforward.feature.fenrovan.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class FenneVioBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final FrameLayout fenneVioFrame;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  private FenneVioBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout header,
      @NonNull ViewPager2 pager, @NonNull FrameLayout fenneVioFrame,
      @NonNull PagerSlidingTabStrip tabs) {
    this.rootView = rootView;
    this.header = header;
    this.pager = pager;
    this.fenneVioFrame = fenneVioFrame;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenneVioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenneVioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added to parent afterwards, which
    // requires parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.fragment_practice_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenneVioBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported: with both pager and tabs absent the message names
    // pager, since the break happens before tabs is tried.
    missingId: {
      id = R.ViewId.header;
      FrameLayout header = (FrameLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.ViewId.pager;
      ViewPager2 pager = (ViewPager2) ViewFinder.findViewByIdRecursive(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = R.ViewId.fenneVioFrame;
      FrameLayout fenneVioFrame = (FrameLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (fenneVioFrame == null) {
        break missingId;
      }
      id = R.ViewId.tabs;
      PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) ViewFinder.findViewByIdRecursive(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; the cast is done only after all four views are found.
      return new FenneVioBinding((RelativeLayout) rootView, header, pager, fenneVioFrame,
          tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

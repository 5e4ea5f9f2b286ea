/*
 * Inflates the fragment_sa_profile layout and binds five views by ID under a RelativeLayout root,
 * among them a ViewPager2 and a PagerSlidingTabStrip. inflate hands the tree to bind. bind returns
 * an instance only when every lookup succeeds; otherwise it throws naming the first missing
 * resource.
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
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.fenrovan.R;


/**
 * Constructed only by bind, so each public field is non-null.
 */
public final class SaProfileBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final FrameLayout myProfileFrame;

  @NonNull
  public final ProgressBarCircularIndeterminate myProfileProgress;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  /**
   * header and myProfileFrame are both FrameLayout, so swapping them here or in bind would
   * compile. Keep the two orders matched.
   */
  private SaProfileBinding(@NonNull RelativeLayout root, @NonNull FrameLayout header,
      @NonNull FrameLayout myProfileFrame, @NonNull ProgressBarCircularIndeterminate myProfileProgress,
      @NonNull ViewPager2 pager, @NonNull PagerSlidingTabStrip tabs) {
    this.root = root;
    this.header = header;
    this.myProfileFrame = myProfileFrame;
    this.myProfileProgress = myProfileProgress;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SaProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so this returns the layout root. When attachToParent
    // is true, parent must be non-null, and it receives the view below.
    View root = inflater.inflate(R.layout.fragment_sa_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so a break leaves id on the failed one. If pager is missing,
    // header, my_profile_frame and myProfileProgress pass and the message names pager.
    missingId: {
      id = R.id.header;
      FrameLayout header = ViewFinder.findViewByIdRecursive(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.my_profile_frame;
      FrameLayout myProfileFrame = ViewFinder.findViewByIdRecursive(rootView, id);
      if (myProfileFrame == null) {
        break missingId;
      }

      id = R.id.myProfileProgress;
      ProgressBarCircularIndeterminate myProfileProgress = ViewFinder.findViewByIdRecursive(rootView, id);
      if (myProfileProgress == null) {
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

      // The root cast fails with ClassCastException when the layout's root is not a
      // RelativeLayout, after all lookups have passed.
      return new SaProfileBinding((RelativeLayout) rootView, header, myProfileFrame, myProfileProgress,
          pager, tabs);
    }
    // getResourceName resolves the int to its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

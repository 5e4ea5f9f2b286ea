/*
 * Binds a LinearLayout holding a TabLayout and a ViewPager2. Both inflate overloads end in bind.
 * bind looks up the tab strip first and the pager second, and returns a binding only when both are
 * present. Nothing in this class links the tabs to the pager's pages.
 */
package jumpforward.feature.evaluationinbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jumpforward.feature.evaluationinbox.R;

public final class FragmentEvaluationInboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout evaluationInboxTab;

  @NonNull
  public final ViewPager2 evaluationInboxViewPager;

  private FragmentEvaluationInboxBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout evaluationInboxTab, @NonNull ViewPager2 evaluationInboxViewPager) {
    this.rootView = rootView;
    this.evaluationInboxTab = evaluationInboxTab;
    this.evaluationInboxViewPager = evaluationInboxViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluationInboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot create layout params for the root, so the caller must
    // supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_evaluation_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationInboxBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // If the tab is missing, the pager is never looked up, and the thrown message names
    // evaluation_inbox_tab.
    missingId: {
      id = R.id.evaluation_inbox_tab;
      TabLayout evaluationInboxTab = ViewBindings.findChildViewById(rootView, id);
      if (evaluationInboxTab == null) {
        break missingId;
      }

      id = R.id.evaluation_inbox_view_pager;
      ViewPager2 evaluationInboxViewPager = ViewBindings.findChildViewById(rootView, id);
      if (evaluationInboxViewPager == null) {
        break missingId;
      }

      return new FragmentEvaluationInboxBinding((LinearLayout) rootView, evaluationInboxTab,
          evaluationInboxViewPager);
    }
    // For example, a layout lacking only the pager yields a message ending in
    // id/evaluation_inbox_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

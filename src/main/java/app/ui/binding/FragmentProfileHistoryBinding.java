/*
 * Binds the profile history screen: a FrameLayout root whose eleven child views (LinearLayouts,
 * FrameLayouts, TextViews, a RecyclerView and one plain View) are resolved by id. bind checks them
 * in a fixed order and throws on the first one missing, naming it by resource name. The inflate
 * methods inflate fragment_profile_history and go through the same bind. The object holds only
 * final references, so it reflects the view tree as it was bound and does no later lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class FragmentProfileHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout auditsView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView filterActivityValue;

  @NonNull
  public final TextView filterTimeValue;

  @NonNull
  public final LinearLayout historyFilterValueView;

  @NonNull
  public final LinearLayout historyFilterView;

  @NonNull
  public final FrameLayout historyLayout;

  @NonNull
  public final RecyclerView listView;

  /**
   * Typed as a FrameLayout, so the view at loading_progress_bar must be a FrameLayout or subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout loadingProgressBar;

  @NonNull
  public final LinearLayout profileHistoryHeader;

  /**
   * Declared as plain View, so any view type at timeline_view binds.
   */
  @NonNull
  public final View timelineView;

  /**
   * Private, so instances come only from bind, which passes no null argument.
   */
  private FragmentProfileHistoryBinding(@NonNull FrameLayout root,
      @NonNull LinearLayout auditsView,
      @NonNull LinearLayout emptyView,
      @NonNull TextView filterActivityValue,
      @NonNull TextView filterTimeValue,
      @NonNull LinearLayout historyFilterValueView,
      @NonNull LinearLayout historyFilterView,
      @NonNull FrameLayout historyLayout,
      @NonNull RecyclerView listView,
      @NonNull FrameLayout loadingProgressBar,
      @NonNull LinearLayout profileHistoryHeader,
      @NonNull View timelineView) {
    this.root = root;
    this.auditsView = auditsView;
    this.emptyView = emptyView;
    this.filterActivityValue = filterActivityValue;
    this.filterTimeValue = filterTimeValue;
    this.historyFilterValueView = historyFilterValueView;
    this.historyFilterView = historyFilterView;
    this.historyLayout = historyLayout;
    this.listView = listView;
    this.loadingProgressBar = loadingProgressBar;
    this.profileHistoryHeader = profileHistoryHeader;
    this.timelineView = timelineView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentProfileHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order of the fields; the first null breaks out with id still set to
    // that view's id, and the rest are skipped. For example, if filter_time_value is absent, three
    // views are found, then the break fires and the message names filter_time_value.
    missingId: {
      id = R.id.audits_view;
      LinearLayout auditsView = ViewBindings.findChildViewById(rootView, id);
      if (auditsView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filter_activity_value;
      TextView filterActivityValue = ViewBindings.findChildViewById(rootView, id);
      if (filterActivityValue == null) {
        break missingId;
      }

      id = R.id.filter_time_value;
      TextView filterTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (filterTimeValue == null) {
        break missingId;
      }

      id = R.id.history_filter_value_view;
      LinearLayout historyFilterValueView = ViewBindings.findChildViewById(rootView, id);
      if (historyFilterValueView == null) {
        break missingId;
      }

      id = R.id.history_filter_view;
      LinearLayout historyFilterView = ViewBindings.findChildViewById(rootView, id);
      if (historyFilterView == null) {
        break missingId;
      }

      id = R.id.history_layout;
      FrameLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      FrameLayout loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.profile_history_header;
      LinearLayout profileHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHistoryHeader == null) {
        break missingId;
      }

      id = R.id.timeline_view;
      View timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      // No check is made on the root's id; it only needs to be a FrameLayout, else the cast throws
      // ClassCastException.
      return new FragmentProfileHistoryBinding((FrameLayout) rootView, auditsView, emptyView,
          filterActivityValue, filterTimeValue, historyFilterValueView, historyFilterView,
          historyLayout, listView, loadingProgressBar, profileHistoryHeader, timelineView);
    }
    // getResourceName yields the package:type/entry form, so the message ends in the package name
    // followed by id/ and the entry name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentProfileHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not turned into params for any
    // container.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileHistoryBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater build layout params for the
    // root without adding the view; the explicit addView below then attaches it, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentProfileHistoryBinding.bind(root);
  }
}

/*
 * Wraps an inflated fragment_profile_history layout, whose root is a NestedScrollView, and exposes
 * its five required child views as final public fields. inflate creates the view tree from the
 * layout and passes it to bind. bind resolves each id under the root and builds the instance only
 * when all of them exist, so a binding never holds a null field. Beyond these references and
 * getRoot, the object has no behavior.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class FragmentProfileHistoryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout auditsView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout profileHistoryHeader;

  /**
   * Typed as plain View, so bind accepts any view class under timeline_view.
   */
  @NonNull
  public final View timelineView;

  private FragmentProfileHistoryBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout auditsView, @NonNull LinearLayout emptyView,
      @NonNull RecyclerView listView, @NonNull LinearLayout profileHistoryHeader,
      @NonNull View timelineView) {
    this.rootView = rootView;
    this.auditsView = auditsView;
    this.emptyView = emptyView;
    this.listView = listView;
    this.profileHistoryHeader = profileHistoryHeader;
    this.timelineView = timelineView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the inflated layout itself. Attaching, if
    // asked for, happens by hand on the next step, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookups run in this order, so when several ids are absent the exception names the
      // first. For example, if audits_view exists but empty_view does not, id still holds
      // R.id.empty_view when the block is left.
      id = R.id.audits_view;
      ConstraintLayout auditsView = ViewBindings.findChildViewById(rootView, id);
      if (auditsView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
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

      return new FragmentProfileHistoryBinding((NestedScrollView) rootView, auditsView, emptyView,
          listView, profileHistoryHeader, timelineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

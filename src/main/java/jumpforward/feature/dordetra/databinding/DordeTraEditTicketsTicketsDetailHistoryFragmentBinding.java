/*
 * Wraps the ticket history layout: a FrameLayout root holding one TimelineListView. inflate builds
 * the layout and hands the root to bind. bind finds the timeline and returns the holder, or throws
 * naming the timeline's ID when it is absent. Callers reach the timeline through the public field
 * and the screen through getRoot.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.timeline.TimelineListView;

public final class DordeTraEditTicketsTicketsDetailHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The timeline is non-null in every instance, since bind throws before construction when it is
   * missing.
   */
  @NonNull
  public final TimelineListView ticketsHistoryTimeline;

  private DordeTraEditTicketsTicketsDetailHistoryFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TimelineListView ticketsHistoryTimeline) {
    this.rootView = rootView;
    this.ticketsHistoryTimeline = ticketsHistoryTimeline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraEditTicketsTicketsDetailHistoryFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraEditTicketsTicketsDetailHistoryFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_tickets_detail_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraEditTicketsTicketsDetailHistoryFragmentBinding bind(
      @NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.tickets_history_timeline;
      // Only the root's descendants are searched. A view with this ID that is not a
      // TimelineListView throws a ClassCastException instead of breaking out.
      TimelineListView ticketsHistoryTimeline = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHistoryTimeline == null) {
        break missingId;
      }

      // The FrameLayout cast fails for any other root class, even though the timeline was found.
      return new DordeTraEditTicketsTicketsDetailHistoryFragmentBinding((FrameLayout) rootView,
          ticketsHistoryTimeline);
    }
    // With a single lookup, the reported name is always the timeline's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

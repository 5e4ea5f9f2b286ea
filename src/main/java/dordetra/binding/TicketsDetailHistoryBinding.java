package dordetra.binding;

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

/** A view binding for {@code comp_tickets_edit_tickets_tickets_detail_history_fragment} */
public final class TicketsDetailHistoryBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, so bind needs a FrameLayout at the top of the layout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TimelineListView ticketsHistoryTimeline;

  private TicketsDetailHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull TimelineListView ticketsHistoryTimeline) {
    this.rootView = rootView;
    this.ticketsHistoryTimeline = ticketsHistoryTimeline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this binding.
   */
  @NonNull
  public static TicketsDetailHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this binding.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent view used to create the LayoutParams of the root view, and the view
   *     the layout is attached to if requested.
   * @param attachToParent Whether the inflated hierarchy should be added to the parent view.
   */
  @NonNull
  public static TicketsDetailHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; the optional attach comes next.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_tickets_detail_history_fragment, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code view} to a new binding object, or throws a
   * {@link NullPointerException} if a required child view is missing.
   *
   * @param view The inflated view
   * @return A new binding instance
   */
  @NonNull
  public static TicketsDetailHistoryBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // The single required child; if it is absent, id still holds this value for the message.
      id = R.id.tickets_history_timeline;
      TimelineListView ticketsHistoryTimeline = ViewBindings.findChildViewById(view, id);
      if (ticketsHistoryTimeline == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new TicketsDetailHistoryBinding((FrameLayout) view, ticketsHistoryTimeline);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

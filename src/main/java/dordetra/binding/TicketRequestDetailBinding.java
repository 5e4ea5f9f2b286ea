/*
 * Binds the ticket request detail screen. inflate builds the screen layout, and bind collects a
 * progress FrameLayout, a ticket counter text with its LinearLayout, and a
 * TicketRequestDetailView. contentLayout is not looked up: it is the root itself, so
 * contentLayout, rootView and getRoot() all refer to one object. A missing child stops binding
 * with a NullPointerException naming its id.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.feature.dordetra.views.addticket.TicketRequestDetailView;

public final class TicketRequestDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so changes made through it affect the whole screen root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final TextView ticketCounter;

  @NonNull
  public final LinearLayout ticketCounterLayout;

  @NonNull
  public final TicketRequestDetailView ticketRequestDetailView;

  private TicketRequestDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout progressBar,
      @NonNull TextView ticketCounter, @NonNull LinearLayout ticketCounterLayout,
      @NonNull TicketRequestDetailView ticketRequestDetailView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.ticketCounter = ticketCounter;
    this.ticketCounterLayout = ticketCounterLayout;
    this.ticketRequestDetailView = ticketRequestDetailView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketRequestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketRequestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attachment happens in the next
    // step, so the binding keeps pointing at the screen root.
    View root = inflater.inflate(R.layout.activity_ticket_request_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketRequestDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing child could be reported.
      LinearLayout contentLayout = (LinearLayout) rootView;
      id = R.id.progress_bar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ticket_counter;
      TextView ticketCounter = ViewBindings.findChildViewById(rootView, id);
      if (ticketCounter == null) {
        break missingId;
      }

      id = R.id.ticket_counter_layout;
      LinearLayout ticketCounterLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketCounterLayout == null) {
        break missingId;
      }

      id = R.id.ticket_request_detail_view;
      TicketRequestDetailView ticketRequestDetailView = ViewBindings.findChildViewById(rootView, id);
      if (ticketRequestDetailView == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the first two arguments are the same LinearLayout.
      return new TicketRequestDetailBinding((LinearLayout) rootView, contentLayout, progressBar,
          ticketCounter, ticketCounterLayout, ticketRequestDetailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one ticket request list item row: a LinearLayout root with an event block, a status block,
 * and text views for event name, sport name, status label and ticket count. inflate creates the
 * row and passes it to bind. bind checks six children in alphabetical field order and throws a
 * NullPointerException naming the first missing id. On success every field is fixed for the life
 * of the binding.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class ViewTicketRequestListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventNameTextView;

  @NonNull
  public final LinearLayout eventView;

  @NonNull
  public final TextView sportNameTextView;

  @NonNull
  public final TextView statusLabelTextView;

  @NonNull
  public final LinearLayout statusView;

  @NonNull
  public final TextView ticketCountTextView;

  private ViewTicketRequestListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventNameTextView,
      @NonNull LinearLayout eventView,
      @NonNull TextView sportNameTextView,
      @NonNull TextView statusLabelTextView,
      @NonNull LinearLayout statusView,
      @NonNull TextView ticketCountTextView) {
    this.rootView = rootView;
    this.eventNameTextView = eventNameTextView;
    this.eventView = eventView;
    this.sportNameTextView = sportNameTextView;
    this.statusLabelTextView = statusLabelTextView;
    this.statusView = statusView;
    this.ticketCountTextView = ticketCountTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTicketRequestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTicketRequestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only informs layout params at inflation. The row is attached by addView
    // below, and only when attachToParent is true, which also needs a non-null parent.
    View root = inflater.inflate(R.layout.view_ticket_request_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTicketRequestListItemBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups share one exit, and a break leaves id at the failing resource. For example, with
    // status_view missing, id becomes R.Ids.status_view after the four earlier checks pass, and
    // ticket_count_text_view is never searched.
    missingId: {
      id = R.Ids.event_name_text_view;
      TextView eventNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventNameTextView == null) {
        break missingId;
      }

      id = R.Ids.event_view;
      LinearLayout eventView = ViewBindings.findChildViewById(rootView, id);
      if (eventView == null) {
        break missingId;
      }

      id = R.Ids.sport_name_text_view;
      TextView sportNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (sportNameTextView == null) {
        break missingId;
      }

      id = R.Ids.status_label_text_view;
      TextView statusLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusLabelTextView == null) {
        break missingId;
      }

      id = R.Ids.status_view;
      LinearLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.Ids.ticket_count_text_view;
      TextView ticketCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketCountTextView == null) {
        break missingId;
      }

      // All six children were found. The only remaining failure is a root that is not a
      // LinearLayout, which throws ClassCastException.
      return new ViewTicketRequestListItemBinding((LinearLayout) rootView, eventNameTextView,
          eventView, sportNameTextView, statusLabelTextView, statusView, ticketCountTextView);
    }
    // Runs only after a break. getResourceName resolves the stored id to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

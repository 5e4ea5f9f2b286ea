/*
 * Binds the ticket window key dialog layout, a LinearLayout root with an event details header and
 * a close icon. inflate creates the view detached, optionally adds it to parent, and calls bind.
 * bind finds the header and then the close icon, and throws a NullPointerException naming the
 * first missing id.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class FragmentDialogTicketWindowKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eventDetailsHeader;

  @NonNull
  public final ActiveIconView windowKeyClose;

  private FragmentDialogTicketWindowKeyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eventDetailsHeader,
      @NonNull ActiveIconView windowKeyClose) {
    this.rootView = rootView;
    this.eventDetailsHeader = eventDetailsHeader;
    this.windowKeyClose = windowKeyClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogTicketWindowKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogTicketWindowKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the inflated view itself. Attaching afterwards
    // keeps that return value while still honoring attachToParent.
    View root = inflater.inflate(R.layout.fragment_dialog_ticket_window_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTicketWindowKeyBinding bind(@NonNull View rootView) {
    int id;
    // The header is checked before windowKeyClose, so if both are absent only event_details_header
    // is reported.
    missingId: {
      id = R.id.event_details_header;
      LinearLayout eventDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsHeader == null) {
        break missingId;
      }

      id = R.id.window_key_close;
      ActiveIconView windowKeyClose = ViewBindings.findChildViewById(rootView, id);
      if (windowKeyClose == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a LinearLayout, even
      // after both children were found.
      return new FragmentDialogTicketWindowKeyBinding((LinearLayout) rootView, eventDetailsHeader,
          windowKeyClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_dialog_ticket_window_key layout's LinearLayout root and its two required
 * children, the header and the close icon. inflate builds the tree and passes it to bind, which
 * returns a binding only when both children are present and throws otherwise.
 */
package jumpforward.feature.dordetra.databinding;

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
      @NonNull LinearLayout eventDetailsHeader, @NonNull ActiveIconView windowKeyClose) {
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
    // The layout is never attached during inflation, so the call returns the layout root and not
    // parent. When attachToParent is true, parent must be non-null because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.fragment_dialog_ticket_window_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTicketWindowKeyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in a fixed order, and id keeps the value of the step that failed. If the
      // header is absent, the close icon is never looked up.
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

      // A root of any other type than LinearLayout throws a ClassCastException here, after both
      // children were found.
      return new FragmentDialogTicketWindowKeyBinding((LinearLayout) rootView, eventDetailsHeader,
          windowKeyClose);
    }
    // For a missing close icon, the message ends in "id/window_key_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

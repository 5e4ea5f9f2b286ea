/*
 * Binds the comp_tickets_request_filter_view layout: a LinearLayout root containing a
 * ConstraintLayout filter container and three groups for guest type, sports and status. Each group
 * is made of an indicator TextView, a label TextView and a LinearLayout selection. bind looks up
 * the ten children in turn and fills rootContainer from the root itself instead of a lookup. The
 * first absent child aborts the whole bind with a NullPointerException naming its id. inflate and
 * inflateAndAttach produce the tree and hand its root to bind.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

/**
 * View binding for layout comp_tickets_request_filter_view.
 */
public final class RequestFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rootContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout filterContainer;

  /**
   * Filled from the root view, not from a child lookup, so it can never be the reason bind fails.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView guestsTypeIndicator;

  @NonNull
  public final TextView guestsTypeLabel;

  @NonNull
  public final LinearLayout guestsTypeSelection;

  @NonNull
  public final TextView sportsIndicator;

  @NonNull
  public final TextView sportsLabel;

  @NonNull
  public final LinearLayout sportsSelection;

  @NonNull
  public final TextView statusIndicator;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final LinearLayout statusSelection;

  private RequestFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout filterContainer, @NonNull LinearLayout rootContainer,
      @NonNull TextView guestsTypeIndicator, @NonNull TextView guestsTypeLabel,
      @NonNull LinearLayout guestsTypeSelection, @NonNull TextView sportsIndicator,
      @NonNull TextView sportsLabel, @NonNull LinearLayout sportsSelection,
      @NonNull TextView statusIndicator, @NonNull TextView statusLabel,
      @NonNull LinearLayout statusSelection) {
    this.rootView = rootView;
    this.filterContainer = filterContainer;
    this.rootContainer = rootContainer;
    this.guestsTypeIndicator = guestsTypeIndicator;
    this.guestsTypeLabel = guestsTypeLabel;
    this.guestsTypeSelection = guestsTypeSelection;
    this.sportsIndicator = sportsIndicator;
    this.sportsLabel = sportsLabel;
    this.sportsSelection = sportsSelection;
    this.statusIndicator = statusIndicator;
    this.statusLabel = statusLabel;
    this.statusSelection = statusSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestFilterBinding bind(@NonNull View view) {
    int id;
    // Ids are checked in this order; when several are missing, only the first one reached is
    // reported. For example, with both sports_label and status_label absent, the message names
    // sports_label.
    missingId: {
      id = R.id.filter_container;
      ConstraintLayout filterContainer = ViewBindings.findChildViewById(view, id);
      if (filterContainer == null) {
        break missingId;
      }

      // No lookup is needed here: rootContainer is the root cast to LinearLayout, so a root of any
      // other type throws ClassCastException at this point, before the remaining children are
      // looked up.
      LinearLayout rootContainer = (LinearLayout) view;

      id = R.id.guests_type_indicator;
      TextView guestsTypeIndicator = ViewBindings.findChildViewById(view, id);
      if (guestsTypeIndicator == null) {
        break missingId;
      }

      id = R.id.guests_type_label;
      TextView guestsTypeLabel = ViewBindings.findChildViewById(view, id);
      if (guestsTypeLabel == null) {
        break missingId;
      }

      id = R.id.guests_type_selection;
      LinearLayout guestsTypeSelection = ViewBindings.findChildViewById(view, id);
      if (guestsTypeSelection == null) {
        break missingId;
      }

      id = R.id.sports_indicator;
      TextView sportsIndicator = ViewBindings.findChildViewById(view, id);
      if (sportsIndicator == null) {
        break missingId;
      }

      id = R.id.sports_label;
      TextView sportsLabel = ViewBindings.findChildViewById(view, id);
      if (sportsLabel == null) {
        break missingId;
      }

      id = R.id.sports_selection;
      LinearLayout sportsSelection = ViewBindings.findChildViewById(view, id);
      if (sportsSelection == null) {
        break missingId;
      }

      id = R.id.status_indicator;
      TextView statusIndicator = ViewBindings.findChildViewById(view, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(view, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.status_selection;
      LinearLayout statusSelection = ViewBindings.findChildViewById(view, id);
      if (statusSelection == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rootContainer, so both fields refer to one
      // view.
      return new RequestFilterBinding((LinearLayout) view, filterContainer, rootContainer,
          guestsTypeIndicator, guestsTypeLabel, guestsTypeSelection, sportsIndicator, sportsLabel,
          sportsSelection, statusIndicator, statusLabel, statusSelection);
    }
    // Reached only by a break, when id holds the child that was not found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RequestFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static RequestFilterBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the new root instead of parent. parent still
    // supplies layout params, and addView below attaches the root only when asked.
    View root = inflater.inflate(R.layout.comp_tickets_request_filter_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}

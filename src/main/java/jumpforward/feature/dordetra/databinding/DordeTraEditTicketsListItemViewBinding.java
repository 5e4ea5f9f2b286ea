/*
 * Wraps a list row that shows four text views: event date-time, location, opponent name and sport
 * name. inflate creates the row from its layout and hands the root to bind. bind resolves the four
 * children in a fixed order and stops at the first one it cannot find. It either returns a holder
 * in which every field is non-null or throws naming that ID. Callers set text on the public fields
 * and take the row itself from getRoot.
 */
package jumpforward.feature.dordetra.databinding;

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

public final class DordeTraEditTicketsListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventDateTimeTextView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView opponentNameTextView;

  @NonNull
  public final TextView sportNameTextView;

  private DordeTraEditTicketsListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventDateTimeTextView, @NonNull TextView locationTextView,
      @NonNull TextView opponentNameTextView, @NonNull TextView sportNameTextView) {
    this.rootView = rootView;
    this.eventDateTimeTextView = eventDateTimeTextView;
    this.locationTextView = locationTextView;
    this.opponentNameTextView = opponentNameTextView;
    this.sportNameTextView = sportNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraEditTicketsListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraEditTicketsListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. When attachToParent is
    // true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraEditTicketsListItemViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    // Each step sets id before its lookup, so a break always leaves id naming the first absent
    // child in this order. For example, if both the location and sport-name views are missing,
    // only the location ID is reported.
    missingId: {
      id = R.id.eventDateTimeTextView;
      // A view with this ID that is not a TextView throws a ClassCastException here, not the
      // missing-view exception.
      TextView eventDateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDateTimeTextView == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.opponentNameTextView;
      TextView opponentNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (opponentNameTextView == null) {
        break missingId;
      }

      id = R.id.sportNameTextView;
      TextView sportNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (sportNameTextView == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root of the wrong type
      // therefore surfaces as a ClassCastException only when the children are all present.
      return new DordeTraEditTicketsListItemViewBinding((LinearLayout) rootView,
          eventDateTimeTextView, locationTextView, opponentNameTextView, sportNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

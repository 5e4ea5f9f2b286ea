/*
 * Holds the views of the comp_tickets_request_filter_view layout: a ConstraintLayout root and
 * three groups, guests type, sports and status. Each group is made of an indicator TextView, a
 * label TextView and a selection LinearLayout. Both inflate overloads hand the inflated root to
 * bind, which finds the nine children in group order and throws on the first missing one, so every
 * field of a built instance is non-null.
 */
package jumpforward.feature.dordetra.databinding;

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

public final class DordeTraRequestFilterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TextView, so the view under guests_type_indicator must be a TextView or a subclass; the
   * same holds for every indicator and label field here.
   */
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

  private DordeTraRequestFilterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guestsTypeIndicator, @NonNull TextView guestsTypeLabel,
      @NonNull LinearLayout guestsTypeSelection, @NonNull TextView sportsIndicator,
      @NonNull TextView sportsLabel, @NonNull LinearLayout sportsSelection,
      @NonNull TextView statusIndicator, @NonNull TextView statusLabel,
      @NonNull LinearLayout statusSelection) {
    this.rootView = rootView;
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
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout, not View, so callers get the concrete root without casting.
    return rootView;
  }

  @NonNull
  public static DordeTraRequestFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraRequestFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the root rather than parent. addView below
    // attaches it only when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.comp_tickets_request_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraRequestFilterViewBinding bind(@NonNull View rootView) {
    // On break, id holds the first required view that could not be found.
    int id;
    // Each group is checked as indicator, label, selection before moving to the next group; the
    // first absent view ends the block.
    missingId: {
      id = R.id.guests_type_indicator;
      // findChildViewById is generic, so this assignment casts the result. A non-TextView under
      // this id throws ClassCastException, not the missing-view exception.
      TextView guestsTypeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (guestsTypeIndicator == null) {
        break missingId;
      }

      id = R.id.guests_type_label;
      TextView guestsTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestsTypeLabel == null) {
        break missingId;
      }

      id = R.id.guests_type_selection;
      LinearLayout guestsTypeSelection = ViewBindings.findChildViewById(rootView, id);
      if (guestsTypeSelection == null) {
        break missingId;
      }

      id = R.id.sports_indicator;
      TextView sportsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sportsIndicator == null) {
        break missingId;
      }

      id = R.id.sports_label;
      TextView sportsLabel = ViewBindings.findChildViewById(rootView, id);
      if (sportsLabel == null) {
        break missingId;
      }

      id = R.id.sports_selection;
      LinearLayout sportsSelection = ViewBindings.findChildViewById(rootView, id);
      if (sportsSelection == null) {
        break missingId;
      }

      id = R.id.status_indicator;
      TextView statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.status_selection;
      LinearLayout statusSelection = ViewBindings.findChildViewById(rootView, id);
      if (statusSelection == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root must also be a
      // ConstraintLayout or the cast throws.
      return new DordeTraRequestFilterViewBinding((ConstraintLayout) rootView,
          guestsTypeIndicator, guestsTypeLabel, guestsTypeSelection, sportsIndicator, sportsLabel,
          sportsSelection, statusIndicator, statusLabel, statusSelection);
    }
    // Example: with sports_selection missing, the three guests checks and the first two sports
    // checks pass. id is left at R.id.sports_selection, and no status view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

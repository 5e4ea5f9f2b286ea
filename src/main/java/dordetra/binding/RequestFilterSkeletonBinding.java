/*
 * Binds the comp_tickets_request_filter_skeleton_view layout: a ConstraintLayout root with the
 * same guest type, sports and status groups as the filter view. Here the indicators and labels are
 * typed as plain View, and only the three selection containers are typed as LinearLayout. bind
 * resolves the nine children in order and throws on the first one missing, and the inflate methods
 * inflate the layout and delegate to bind. Unlike RequestFilterBinding, there is no filter
 * container and no field aliasing the root.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

/**
 * View binding for layout comp_tickets_request_filter_skeleton_view.
 */
public final class RequestFilterSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so any widget carrying this id is accepted without a cast failure.
   */
  @NonNull
  public final View guestsTypeIndicator;

  @NonNull
  public final View guestsTypeLabel;

  /**
   * The selection containers must be LinearLayouts; a different type under these ids throws
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout guestsTypeSelection;

  @NonNull
  public final View sportsIndicator;

  @NonNull
  public final View sportsLabel;

  @NonNull
  public final LinearLayout sportsSelection;

  @NonNull
  public final View statusIndicator;

  @NonNull
  public final View statusLabel;

  @NonNull
  public final LinearLayout statusSelection;

  private RequestFilterSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guestsTypeIndicator, @NonNull View guestsTypeLabel,
      @NonNull LinearLayout guestsTypeSelection, @NonNull View sportsIndicator,
      @NonNull View sportsLabel, @NonNull LinearLayout sportsSelection,
      @NonNull View statusIndicator, @NonNull View statusLabel,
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
    return rootView;
  }

  @NonNull
  public static RequestFilterSkeletonBinding bind(@NonNull View view) {
    int id;
    // Each step sets id before its lookup, so on a break the message names that step's id. With
    // guests_type_label and status_selection both absent, guests_type_label is reported.
    missingId: {
      id = R.id.guests_type_indicator;
      View guestsTypeIndicator = ViewBindings.findChildViewById(view, id);
      if (guestsTypeIndicator == null) {
        break missingId;
      }

      id = R.id.guests_type_label;
      View guestsTypeLabel = ViewBindings.findChildViewById(view, id);
      if (guestsTypeLabel == null) {
        break missingId;
      }

      id = R.id.guests_type_selection;
      LinearLayout guestsTypeSelection = ViewBindings.findChildViewById(view, id);
      if (guestsTypeSelection == null) {
        break missingId;
      }

      id = R.id.sports_indicator;
      View sportsIndicator = ViewBindings.findChildViewById(view, id);
      if (sportsIndicator == null) {
        break missingId;
      }

      id = R.id.sports_label;
      View sportsLabel = ViewBindings.findChildViewById(view, id);
      if (sportsLabel == null) {
        break missingId;
      }

      id = R.id.sports_selection;
      LinearLayout sportsSelection = ViewBindings.findChildViewById(view, id);
      if (sportsSelection == null) {
        break missingId;
      }

      id = R.id.status_indicator;
      View statusIndicator = ViewBindings.findChildViewById(view, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.status_label;
      View statusLabel = ViewBindings.findChildViewById(view, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.status_selection;
      LinearLayout statusSelection = ViewBindings.findChildViewById(view, id);
      if (statusSelection == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; getRoot then returns it with that type, so callers
      // need no cast.
      return new RequestFilterSkeletonBinding((ConstraintLayout) view, guestsTypeIndicator,
          guestsTypeLabel, guestsTypeSelection, sportsIndicator, sportsLabel, sportsSelection,
          statusIndicator, statusLabel, statusSelection);
    }
    // getResourceName maps the numeric id to its package:type/entry form, giving a readable
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RequestFilterSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent and its
    // root-element layout attributes are not applied.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static RequestFilterSkeletonBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the inflated root rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.comp_tickets_request_filter_skeleton_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Holds the views of the comp_tickets_request_filter_skeleton_view layout: a ConstraintLayout root
 * and three groups, guests type, sports and status. Each group has an indicator, a label and a
 * selection LinearLayout. Both inflate overloads pass the inflated root to bind, which looks up
 * all nine children in group order and throws on the first one it cannot find.
 */
package jumpforward.feature.dordetra.databinding;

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
 * Binds comp_tickets_request_filter_skeleton_view, whose root is a ConstraintLayout. It uses the
 * same IDs as DordeTraRequestFilterViewBinding, but here the indicators and labels are typed as
 * plain View, so any widget under those IDs binds.
 */
public final class DordeTraRequestFilterSkeletonViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View guestsTypeIndicator;

  @NonNull
  public final View guestsTypeLabel;

  /**
   * Unlike the indicators and labels, each selection field is typed LinearLayout. The layout must
   * put a LinearLayout or subclass under guests_type_selection, sports_selection and
   * status_selection, or bind throws ClassCastException.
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

  private DordeTraRequestFilterSkeletonViewBinding(@NonNull ConstraintLayout rootView,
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
    // Returns the ConstraintLayout itself; the narrower return type gives callers the concrete
    // root without a cast.
    return rootView;
  }

  @NonNull
  public static DordeTraRequestFilterSkeletonViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout attributes have no container to apply to, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraRequestFilterSkeletonViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params. addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.comp_tickets_request_filter_skeleton_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraRequestFilterSkeletonViewBinding bind(@NonNull View rootView) {
    // On break, id holds the first required view that could not be found.
    int id;
    // Nine lookups run in a fixed order: guests type, then sports, then status, each as indicator,
    // label, selection. One failure ends the block and skips the rest.
    missingId: {
      id = R.id.guests_type_indicator;
      View guestsTypeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (guestsTypeIndicator == null) {
        break missingId;
      }

      id = R.id.guests_type_label;
      View guestsTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestsTypeLabel == null) {
        break missingId;
      }

      id = R.id.guests_type_selection;
      LinearLayout guestsTypeSelection = ViewBindings.findChildViewById(rootView, id);
      if (guestsTypeSelection == null) {
        break missingId;
      }

      id = R.id.sports_indicator;
      View sportsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sportsIndicator == null) {
        break missingId;
      }

      id = R.id.sports_label;
      View sportsLabel = ViewBindings.findChildViewById(rootView, id);
      if (sportsLabel == null) {
        break missingId;
      }

      id = R.id.sports_selection;
      LinearLayout sportsSelection = ViewBindings.findChildViewById(rootView, id);
      if (sportsSelection == null) {
        break missingId;
      }

      id = R.id.status_indicator;
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.status_label;
      View statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.status_selection;
      LinearLayout statusSelection = ViewBindings.findChildViewById(rootView, id);
      if (statusSelection == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // after all nine children were found.
      return new DordeTraRequestFilterSkeletonViewBinding((ConstraintLayout) rootView,
          guestsTypeIndicator, guestsTypeLabel, guestsTypeSelection, sportsIndicator, sportsLabel,
          sportsSelection, statusIndicator, statusLabel, statusSelection);
    }
    // Example: if every child is present except status_label, the first seven checks pass and id
    // is left at R.id.status_label. status_selection is never looked up, and the message ends with
    // status_label's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the windows filter layout, which holds two selector groups under a ConstraintLayout root,
 * each a LinearLayout with a label TextView and an indicator TextView. bind casts the root first,
 * then resolves the six children in order, and builds the binding only when all are found.
 * Otherwise a NullPointerException names the first missing id. The root is stored in two fields,
 * the private one behind getRoot and the public rootView field, and both point at the same object.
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

public final class WindowsFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Always the same object as rootLayout, since bind passes one reference for both. It lets
   * callers reach the root as a public field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView futurePastIndicator;

  @NonNull
  public final TextView futurePastLabel;

  @NonNull
  public final LinearLayout futurePastSelection;

  @NonNull
  public final TextView homeAwayIndicator;

  @NonNull
  public final TextView homeAwayLabel;

  @NonNull
  public final LinearLayout homeAwaySelection;

  /**
   * The first two arguments receive the same root from bind. The TextView arguments share a type,
   * so their order must follow the parameter names.
   */
  private WindowsFilterBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout rootView, @NonNull TextView futurePastIndicator,
      @NonNull TextView futurePastLabel, @NonNull LinearLayout futurePastSelection,
      @NonNull TextView homeAwayIndicator, @NonNull TextView homeAwayLabel,
      @NonNull LinearLayout homeAwaySelection) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.futurePastIndicator = futurePastIndicator;
    this.futurePastLabel = futurePastLabel;
    this.futurePastSelection = futurePastSelection;
    this.homeAwayIndicator = homeAwayIndicator;
    this.homeAwayLabel = homeAwayLabel;
    this.homeAwaySelection = homeAwaySelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WindowsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the filter root itself. Attaching below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.comp_tickets_windows_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowsFilterBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another class fails with a
    // ClassCastException even when all children exist.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // Stops at the first required child view that is missing.
    int id;
    // With future_past_indicator and future_past_label present but future_past_selection missing,
    // id holds future_past_selection at the break and the three home_away ids are not searched.
    missingId: {
      id = R.id.future_past_indicator;
      TextView futurePastIndicator = ViewBindings.findChildViewById(rootView, id);
      if (futurePastIndicator == null) {
        break missingId;
      }

      id = R.id.future_past_label;
      TextView futurePastLabel = ViewBindings.findChildViewById(rootView, id);
      if (futurePastLabel == null) {
        break missingId;
      }

      id = R.id.future_past_selection;
      LinearLayout futurePastSelection = ViewBindings.findChildViewById(rootView, id);
      if (futurePastSelection == null) {
        break missingId;
      }

      id = R.id.home_away_indicator;
      TextView homeAwayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeAwayIndicator == null) {
        break missingId;
      }

      id = R.id.home_away_label;
      TextView homeAwayLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeAwayLabel == null) {
        break missingId;
      }

      id = R.id.home_away_selection;
      LinearLayout homeAwaySelection = ViewBindings.findChildViewById(rootView, id);
      if (homeAwaySelection == null) {
        break missingId;
      }

      // rootLayout is passed twice to fill both root fields.
      return new WindowsFilterBinding(rootLayout, rootLayout,
          futurePastIndicator, futurePastLabel, futurePastSelection, homeAwayIndicator,
          homeAwayLabel, homeAwaySelection);
    }
    // Only reached through a break out of the block above, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

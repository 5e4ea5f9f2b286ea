/*
 * Binds the views of layout comp_tickets_windows_filter_view to typed fields. The inflate
 * overloads create the view tree and pass its root to bind, and bind looks up six required child
 * views by id and builds the binding from them. Every path ends in bind, so an instance either has
 * all fields set or construction fails with an exception. Fields are final and set once in the
 * private constructor, which only bind calls, and the root ConstraintLayout is stored twice, as
 * rootView and as dordeTraWindowsFilter.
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

public final class DordeTraWindowsFilterViewBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same object as the public dordeTraWindowsFilter
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dordeTraWindowsFilter;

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

  private DordeTraWindowsFilterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dordeTraWindowsFilter, @NonNull TextView futurePastIndicator,
      @NonNull TextView futurePastLabel, @NonNull LinearLayout futurePastSelection,
      @NonNull TextView homeAwayIndicator, @NonNull TextView homeAwayLabel,
      @NonNull LinearLayout homeAwaySelection) {
    this.rootView = rootView;
    this.dordeTraWindowsFilter = dordeTraWindowsFilter;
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
    return rootView;
  }

  @NonNull
  public static DordeTraWindowsFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraWindowsFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.comp_tickets_windows_filter_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DordeTraWindowsFilterViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The root also serves as dordeTraWindowsFilter, so both fields hold the same view. A
      // root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout dordeTraWindowsFilter = (ConstraintLayout) rootView;

      // Lookups run in this order and the first null skips the rest; if future_past_indicator and
      // home_away_label are both missing, only future_past_indicator is named in the error.
      id = R.id.future_past_indicator;
      // findChildViewById searches the views below rootView and returns null when none of them has
      // the id.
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

      // Reached only when all six lookups returned a view.
      return new DordeTraWindowsFilterViewBinding((ConstraintLayout) rootView,
          dordeTraWindowsFilter, futurePastIndicator, futurePastLabel, futurePastSelection,
          homeAwayIndicator, homeAwayLabel, homeAwaySelection);
    }
    // Reached only through a break; id still holds the id that was not found, and getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the history_summary_list_item layout, a LinearLayout root holding two text views found by
 * the ids key and value. inflate builds the row and calls bind. bind throws a NullPointerException
 * naming whichever of the two ids it finds absent first, checking key before value.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.tortarex.R;

public final class HistorySummaryListItemBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView keyText;

  @NonNull
  public final TextView valueText;

  private HistorySummaryListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView keyText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.keyText = keyText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistorySummaryListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistorySummaryListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attaching, if requested, happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.history_summary_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistorySummaryListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // A missing key id is reported even when value is also absent, because the break happens
    // before value is looked up.
    missingId: {
      TextView keyText = ViewFinder.findViewByIdRecursive(rootView, R.id.key);
      if (keyText == null) {
        id = R.id.key;
        break missingId;
      }

      TextView valueText = ViewFinder.findViewByIdRecursive(rootView, R.id.value);
      if (valueText == null) {
        id = R.id.value;
        break missingId;
      }

      // The root cast throws ClassCastException if the row's root is not a LinearLayout.
      return new HistorySummaryListItemBinding((LinearLayout) rootView, keyText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

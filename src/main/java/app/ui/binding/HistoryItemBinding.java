/*
 * Binds a history entry layout with a ConstraintLayout root to fields for its dot, label, summary
 * and timestamp text views and the LinearLayout around the timestamp. bind runs five lookups in
 * order and returns a new binding only when every one finds a view. Otherwise it breaks out of the
 * labeled block and throws a NullPointerException naming the first missing ID. inflate produces
 * the view tree and delegates to bind.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.tortarex.R;

/**
 * A view binding class for the layout "history_item.xml".
 */
public final class HistoryItemBinding implements RootViewProvider {

  /**
   * The ConstraintLayout passed to bind, exposed only via getRoot.
   */
  @NonNull private final ConstraintLayout root;

  @NonNull public final TextView dot;

  @NonNull public final TextView label;

  @NonNull public final TextView summary;

  @NonNull public final TextView timestamp;

  /**
   * Looked up separately from timestamp, so callers can work on the wrapper as a whole.
   */
  @NonNull public final LinearLayout timestampLayout;

  private HistoryItemBinding(@NonNull ConstraintLayout root, @NonNull TextView dot,
      @NonNull TextView label, @NonNull TextView summary, @NonNull TextView timestamp,
      @NonNull LinearLayout timestampLayout) {
    this.root = root;
    this.dot = dot;
    this.label = label;
    this.summary = summary;
    this.timestamp = timestamp;
    this.timestampLayout = timestampLayout;
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View view) {
    // Overwritten before each search; after a break it identifies the child that was not found.
    int id;
    missingId: {
      id = R.ViewIds.dot;
      TextView dot = (TextView) ViewFinder.findViewByIdRecursive(view, id);
      if (dot == null) {
        // The first null result ends the search, so later IDs are neither checked nor reported.
        break missingId;
      }

      id = R.ViewIds.label;
      TextView label = (TextView) ViewFinder.findViewByIdRecursive(view, id);
      if (label == null) {
        break missingId;
      }

      id = R.ViewIds.summary;
      TextView summary = (TextView) ViewFinder.findViewByIdRecursive(view, id);
      if (summary == null) {
        break missingId;
      }

      id = R.ViewIds.timestamp;
      TextView timestamp = (TextView) ViewFinder.findViewByIdRecursive(view, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.ViewIds.timestamp_layout;
      LinearLayout timestampLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
      if (timestampLayout == null) {
        break missingId;
      }

      return new HistoryItemBinding((ConstraintLayout) view, dot, label, summary, timestamp,
          timestampLayout);
    }
    // For example, if timestamp is missing, dot, label and summary were found, id equals
    // R.ViewIds.timestamp, and getResourceName converts it to its package:type/entry form.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view because attachToRoot is false; the addView below does
    // so on request and needs a non-null parent.
    View view = inflater.inflate(R.layout.history_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bottomCardData.NeverNull;
import bottomCardData.Nullable2;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.tortarex.R;

/**
 * A view binding class for the layout "history_item.xml".
 */
public final class HistoryItemBinding implements RootViewProvider {

  @NeverNull private final ConstraintLayout root;

  @NeverNull public final TextView dot;

  @NeverNull public final TextView label;

  @NeverNull public final TextView summary;

  @NeverNull public final TextView timestamp;

  @NeverNull public final LinearLayout timestampLayout;

  private HistoryItemBinding(@NeverNull ConstraintLayout root, @NeverNull TextView dot,
      @NeverNull TextView label, @NeverNull TextView summary, @NeverNull TextView timestamp,
      @NeverNull LinearLayout timestampLayout) {
    this.root = root;
    this.dot = dot;
    this.label = label;
    this.summary = summary;
    this.timestamp = timestamp;
    this.timestampLayout = timestampLayout;
  }

  /**
   * Binds five required children under a ConstraintLayout root. Lookups run in field order and the
   * first null aborts, so all fields are non-null on success.
   */
  @NeverNull
  public static HistoryItemBinding bind(@NeverNull View view) {
    int id;
    // id must be set before each lookup. The throw after the block reads it to name the missing
    // view.
    missingId: {
      id = R.ViewIds.dot;
      TextView dot = (TextView) ViewFinder.findViewByIdRecursive(view, id);
      if (dot == null) {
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
    // The failure is a NullPointerException with the resource name, e.g. reporting the timestamp
    // ID if only that view is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NeverNull
  public static HistoryItemBinding inflate(@NeverNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NeverNull
  public static HistoryItemBinding inflate(@NeverNull LayoutInflater inflater,
      @Nullable2 ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent, because inflation never attaches. A null
    // parent with attachToParent true throws at addView.
    View view = inflater.inflate(R.layout.history_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NeverNull
  public ConstraintLayout getRoot() {
    return root;
  }
}

/*
 * Binds a timeline row: a ConstraintLayout root with three TextViews for the dot, label and
 * timestamp. bind() looks up each by ID in that order, throws naming the first one missing, and
 * otherwise casts the root and builds the binding. inflate() creates the timeline_row layout and
 * delegates to bind().
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;

public final class TimelineRowBinding implements RootViewProvider {
  /**
   * Kept in rootLayout rather than root; getRoot() returns this field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView dot;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView timestamp;

  private TimelineRowBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView dot, @NonNull TextView label,
      @NonNull TextView timestamp) {
    this.rootLayout = rootLayout;
    this.dot = dot;
    this.label = label;
    this.timestamp = timestamp;
  }

  @NonNull
  public static TimelineRowBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // All three children, including dot, are TextViews; they are resolved in the order dot,
      // label, timestamp, and the first null ends the block.
      id = R.id.dot;
      TextView dot = ViewFinder.findViewByIdRecursive(view, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewFinder.findViewByIdRecursive(view, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewFinder.findViewByIdRecursive(view, id);
      if (timestamp == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups succeed, so a missing child is
      // reported before a wrong root type would throw ClassCastException.
      return new TimelineRowBinding((ConstraintLayout) view, dot, label, timestamp);
    }
    // id holds the ID whose lookup returned null, and getResourceName gives its package:type/name
    // form for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TimelineRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below attaches, and attachToParent true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.timeline_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}

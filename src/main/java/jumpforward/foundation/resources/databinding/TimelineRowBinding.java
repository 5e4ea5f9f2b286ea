/*
 * Gives typed access to the three TextViews of the timeline_row layout, whose ConstraintLayout
 * root is returned by getRoot. Both inflate overloads build the tree and pass its root to bind.
 * bind looks up dot, label and timestamp in that order and throws a NullPointerException naming
 * the first id it cannot find.
 */
package jumpforward.foundation.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class TimelineRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dot;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView timestamp;

  private TimelineRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dot,
      @NonNull TextView label, @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.dot = dot;
    this.label = label;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view only when asked lets the parent supply
    // layout params without forcing the row to be attached. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.timeline_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the code after this block can report the one that was
    // missing. For example, when only the timestamp child is absent, the message names timestamp.
    missingId: {
      id = R.id.dot;
      TextView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      return new TimelineRowBinding((ConstraintLayout) rootView, dot, label, timestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

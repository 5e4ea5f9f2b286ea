/*
 * Binds one history_item row: a ConstraintLayout root with dot, label and timestamp TextViews and
 * a LinearLayout named summaryList. inflate with a parent inflates the row and passes it to bind.
 * bind looks up the four children in turn and returns a binding only when all are found.
 * summaryList is a plain LinearLayout, and nothing in this class adds views to it.
 */
package jumpforward.feature.tortarex.databinding;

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

import jumpforward.feature.tortarex.R;

public final class HistoryItemBinding implements ViewBinding {
  /**
   * The root type here is ConstraintLayout, matched by the cast in bind and by the return type of
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dot;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout summaryList;

  @NonNull
  public final TextView timestamp;

  private HistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dot,
      @NonNull TextView label, @NonNull LinearLayout summaryList, @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.dot = dot;
    this.label = label;
    this.summaryList = summaryList;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies parent's layout params without attaching, and
    // makes inflate return the row root rather than parent. With attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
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

      id = R.id.summary_list;
      LinearLayout summaryList = ViewBindings.findChildViewById(rootView, id);
      if (summaryList == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      return new HistoryItemBinding((ConstraintLayout) rootView, dot, label, summaryList,
          timestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

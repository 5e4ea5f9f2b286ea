/*
 * Gives typed access to the log_item_evaluations layout: a count TextView plus two LinearLayout
 * children under a LinearLayout root. Both inflate overloads end in bind. bind checks each child
 * in a fixed order and builds the binding only once all three are found. Any absent child stops
 * the process with a NullPointerException that names it.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class LogItemEvaluationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logEvaluationCount;

  @NonNull
  public final LinearLayout logEvaluationsAdd;

  @NonNull
  public final LinearLayout logEvaluationsView;

  /**
   * Only bind calls this, so every field is non-null by the time a caller sees the object.
   */
  private LogItemEvaluationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView logEvaluationCount, @NonNull LinearLayout logEvaluationsAdd,
      @NonNull LinearLayout logEvaluationsView) {
    this.rootView = rootView;
    this.logEvaluationCount = logEvaluationCount;
    this.logEvaluationsAdd = logEvaluationsAdd;
    this.logEvaluationsView = logEvaluationsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogItemEvaluationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogItemEvaluationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against parent for its layout parameters but is not attached by the
    // inflater. Attaching is left to the addView step, which runs only when requested.
    View root = inflater.inflate(R.layout.log_item_evaluations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogItemEvaluationsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.log_evaluation_count;
      TextView logEvaluationCount = ViewBindings.findChildViewById(rootView, id);
      if (logEvaluationCount == null) {
        break missingId;
      }

      id = R.id.log_evaluations_add;
      LinearLayout logEvaluationsAdd = ViewBindings.findChildViewById(rootView, id);
      if (logEvaluationsAdd == null) {
        break missingId;
      }

      // This lookup is reached only if the first two succeeded. If log_evaluation_count and
      // log_evaluations_view are both absent, only log_evaluation_count is named, because the
      // block exits at the first null.
      id = R.id.log_evaluations_view;
      LinearLayout logEvaluationsView = ViewBindings.findChildViewById(rootView, id);
      if (logEvaluationsView == null) {
        break missingId;
      }

      // Casting the root happens last, so a wrong root type surfaces as ClassCastException only
      // after every child was found.
      return new LogItemEvaluationsBinding((LinearLayout) rootView, logEvaluationCount,
          logEvaluationsAdd, logEvaluationsView);
    }
    // The message carries the resource name of whichever id was being looked up when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

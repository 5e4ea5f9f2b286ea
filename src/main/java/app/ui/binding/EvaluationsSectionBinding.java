/*
 * Binds the evaluations section layout under a ConstraintLayout root: an assign control, a header,
 * a records text, finished and ongoing groups, and a group of view buttons. Inflate builds the
 * layout and passes it to bind. Bind resolves six children in order, takes container from the root
 * itself, and constructs the holder once all are found. A missing id ends binding with a
 * NullPointerException naming it.
 */
package app.ui.binding;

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

public final class EvaluationsSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout assignEvaluation;

  @NonNull
  public final LinearLayout evaluationsHeader;

  @NonNull
  public final TextView evaluationsRecords;

  /**
   * Points at the root view, not a child; the constructor receives the same object twice.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout finishedEvaluations;

  @NonNull
  public final LinearLayout ongoingEvaluations;

  @NonNull
  public final LinearLayout viewEvaluationButtons;

  private EvaluationsSectionBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout assignEvaluation,
      @NonNull LinearLayout evaluationsHeader,
      @NonNull TextView evaluationsRecords,
      @NonNull ConstraintLayout container,
      @NonNull LinearLayout finishedEvaluations,
      @NonNull LinearLayout ongoingEvaluations,
      @NonNull LinearLayout viewEvaluationButtons) {
    this.root = root;
    this.assignEvaluation = assignEvaluation;
    this.evaluationsHeader = evaluationsHeader;
    this.evaluationsRecords = evaluationsRecords;
    this.container = container;
    this.finishedEvaluations = finishedEvaluations;
    this.ongoingEvaluations = ongoingEvaluations;
    this.viewEvaluationButtons = viewEvaluationButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EvaluationsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evaluations_section, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationsSectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.assign_evaluation;
      LinearLayout assignEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (assignEvaluation == null) {
        break missingId;
      }

      id = R.id.evaluations_header;
      LinearLayout evaluationsHeader = ViewBindings.findChildViewById(rootView, id);
      if (evaluationsHeader == null) {
        break missingId;
      }

      id = R.id.evaluations_records;
      TextView evaluationsRecords = ViewBindings.findChildViewById(rootView, id);
      if (evaluationsRecords == null) {
        break missingId;
      }

      // The cast sits between the third and fourth lookups. With a root that is not a
      // ConstraintLayout, a missing assign_evaluation, evaluations_header or evaluations_records
      // is still reported first. The later ids are never reached before the ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.finished_evaluations;
      LinearLayout finishedEvaluations = ViewBindings.findChildViewById(rootView, id);
      if (finishedEvaluations == null) {
        break missingId;
      }

      id = R.id.ongoing_evaluations;
      LinearLayout ongoingEvaluations = ViewBindings.findChildViewById(rootView, id);
      if (ongoingEvaluations == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all six ids resolved.
      id = R.id.view_evaluation_buttons;
      LinearLayout viewEvaluationButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewEvaluationButtons == null) {
        break missingId;
      }

      // Arguments follow constructor order, with container placed between the records text and the
      // finished group. Swapping two LinearLayout arguments would still compile but would bind the
      // wrong views.
      return new EvaluationsSectionBinding((ConstraintLayout) rootView, assignEvaluation,
          evaluationsHeader, evaluationsRecords, container, finishedEvaluations, ongoingEvaluations,
          viewEvaluationButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

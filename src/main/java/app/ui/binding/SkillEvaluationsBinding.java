/*
 * Binds the fragment_skill_evaluations layout: a NestedScrollView holding an evaluation-count
 * label, containers for finished and ongoing evaluations, a log header, a progress FrameLayout and
 * a start-evaluation row. bind looks up six child IDs in order, and the first absent one ends the
 * search with a NullPointerException naming it. The root is reached only through getRoot, with no
 * public duplicate field.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;

public final class SkillEvaluationsBinding implements RootViewProvider {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final TextView evaluationsCount;

  @NonNull
  public final LinearLayout evaluationsFinished;

  @NonNull
  public final LinearLayout evaluationsOngoing;

  @NonNull
  public final LinearLayout logHeader;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final LinearLayout startEvaluation;

  private SkillEvaluationsBinding(@NonNull NestedScrollView root,
      @NonNull TextView evaluationsCount,
      @NonNull LinearLayout evaluationsFinished,
      @NonNull LinearLayout evaluationsOngoing,
      @NonNull LinearLayout logHeader, @NonNull FrameLayout progressBar,
      @NonNull LinearLayout startEvaluation) {
    this.root = root;
    this.evaluationsCount = evaluationsCount;
    this.evaluationsFinished = evaluationsFinished;
    this.evaluationsOngoing = evaluationsOngoing;
    this.logHeader = logHeader;
    this.progressBar = progressBar;
    this.startEvaluation = startEvaluation;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static SkillEvaluationsBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup. If evaluations_count, evaluations_finished and
    // evaluations_ongoing resolve but log_header does not, the break leaves log_header here, and
    // progress_bar and start_evaluation are never looked up.
    int id;
    missingId: {
      id = R.id.evaluations_count;
      TextView evaluationsCount = ViewFinder.findViewByIdRecursive(rootView, id);
      if (evaluationsCount == null) {
        break missingId;
      }

      id = R.id.evaluations_finished;
      LinearLayout evaluationsFinished = ViewFinder.findViewByIdRecursive(rootView, id);
      if (evaluationsFinished == null) {
        break missingId;
      }

      id = R.id.evaluations_ongoing;
      LinearLayout evaluationsOngoing = ViewFinder.findViewByIdRecursive(rootView, id);
      if (evaluationsOngoing == null) {
        break missingId;
      }

      id = R.id.log_header;
      LinearLayout logHeader = ViewFinder.findViewByIdRecursive(rootView, id);
      if (logHeader == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      FrameLayout progressBar = ViewFinder.findViewByIdRecursive(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.start_evaluation;
      LinearLayout startEvaluation = ViewFinder.findViewByIdRecursive(rootView, id);
      if (startEvaluation == null) {
        break missingId;
      }

      // Casts the root last; a root that is not a NestedScrollView throws ClassCastException only
      // after all six children were found.
      return new SkillEvaluationsBinding((NestedScrollView) rootView, evaluationsCount,
          evaluationsFinished, evaluationsOngoing, logHeader, progressBar, startEvaluation);
    }
    // Reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SkillEvaluationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkillEvaluationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added to parent before binding,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_skill_evaluations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

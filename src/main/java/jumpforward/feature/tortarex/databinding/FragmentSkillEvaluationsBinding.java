/*
 * Gives typed access to the views of the fragment_skill_evaluations layout: a count TextView, two
 * LinearLayout sections and a header LinearLayout, under a NestedScrollView root. inflate builds
 * the view tree and delegates to bind. bind finds the four children and constructs the binding
 * only if every one is present. Callers read the public fields directly and take the root from
 * getRoot.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class FragmentSkillEvaluationsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The only child bound as a TextView; the other three are LinearLayouts.
   */
  @NonNull
  public final TextView evaluationsCount;

  @NonNull
  public final LinearLayout evaluationsFinished;

  @NonNull
  public final LinearLayout evaluationsOngoing;

  @NonNull
  public final LinearLayout logHeader;

  private FragmentSkillEvaluationsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView evaluationsCount, @NonNull LinearLayout evaluationsFinished,
      @NonNull LinearLayout evaluationsOngoing, @NonNull LinearLayout logHeader) {
    this.rootView = rootView;
    this.evaluationsCount = evaluationsCount;
    this.evaluationsFinished = evaluationsFinished;
    this.evaluationsOngoing = evaluationsOngoing;
    this.logHeader = logHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkillEvaluationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkillEvaluationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Because attachToRoot is false, the call returns the
    // inflated root, which is then added by hand if attachToParent is set; that path requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_skill_evaluations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkillEvaluationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each step records its id before the lookup, so a break leaves id naming the view that
      // failed. If log_header alone is missing, the message reports log_header.
      id = R.id.evaluations_count;
      TextView evaluationsCount = ViewBindings.findChildViewById(rootView, id);
      if (evaluationsCount == null) {
        break missingId;
      }

      id = R.id.evaluations_finished;
      LinearLayout evaluationsFinished = ViewBindings.findChildViewById(rootView, id);
      if (evaluationsFinished == null) {
        break missingId;
      }

      id = R.id.evaluations_ongoing;
      LinearLayout evaluationsOngoing = ViewBindings.findChildViewById(rootView, id);
      if (evaluationsOngoing == null) {
        break missingId;
      }

      id = R.id.log_header;
      LinearLayout logHeader = ViewBindings.findChildViewById(rootView, id);
      if (logHeader == null) {
        break missingId;
      }

      return new FragmentSkillEvaluationsBinding((NestedScrollView) rootView, evaluationsCount,
          evaluationsFinished, evaluationsOngoing, logHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

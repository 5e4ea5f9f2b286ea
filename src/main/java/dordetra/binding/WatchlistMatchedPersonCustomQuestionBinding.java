/*
 * Binds the watchlist_matched_person_custom_question_view layout, a LinearLayout root holding
 * answer and question TextViews. Both inflate overloads pass the inflated root to bind, which
 * looks up answer_label and then question_label. If either is missing, bind throws a
 * NullPointerException naming it.
 */
package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.dordetra.R;

public final class WatchlistMatchedPersonCustomQuestionBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView answerLabel;

  @NonNull
  public final TextView questionLabel;

  private WatchlistMatchedPersonCustomQuestionBinding(@NonNull LinearLayout root,
      @NonNull TextView answerLabel, @NonNull TextView questionLabel) {
    this.root = root;
    this.answerLabel = answerLabel;
    this.questionLabel = questionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WatchlistMatchedPersonCustomQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistMatchedPersonCustomQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.watchlist_matched_person_custom_question_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistMatchedPersonCustomQuestionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Because answer_label is checked first, a layout lacking both labels reports answer_label,
    // and the question_label lookup never runs.
    missingId: {
      id = R.id.answer_label;
      TextView answerLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (answerLabel == null) {
        break missingId;
      }

      id = R.id.question_label;
      TextView questionLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after both lookups, so a root of another type throws
      // ClassCastException rather than the missing-ID exception.
      return new WatchlistMatchedPersonCustomQuestionBinding((LinearLayout) rootView, answerLabel,
          questionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

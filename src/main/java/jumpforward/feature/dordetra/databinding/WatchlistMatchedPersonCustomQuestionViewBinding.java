/*
 * Binds the watchlist_matched_person_custom_question_view layout: a LinearLayout root holding a
 * question label and an answer label. Both inflate overloads end in bind, which looks up
 * answer_label first and then question_label, and throws naming the first one that is missing. On
 * success, the private constructor stores the two labels and the root in final fields.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class WatchlistMatchedPersonCustomQuestionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerLabel;

  @NonNull
  public final TextView questionLabel;

  private WatchlistMatchedPersonCustomQuestionViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answerLabel, @NonNull TextView questionLabel) {
    this.rootView = rootView;
    this.answerLabel = answerLabel;
    this.questionLabel = questionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistMatchedPersonCustomQuestionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistMatchedPersonCustomQuestionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.watchlist_matched_person_custom_question_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistMatchedPersonCustomQuestionViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first miss ends the block, so at most one missing ID
    // is ever reported.
    missingId: {
      id = R.id.answer_label;
      // findChildViewById is generic, so the view it finds must actually be a TextView or the
      // assignment fails with a cast error.
      TextView answerLabel = ViewBindings.findChildViewById(rootView, id);
      if (answerLabel == null) {
        break missingId;
      }

      id = R.id.question_label;
      TextView questionLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new WatchlistMatchedPersonCustomQuestionViewBinding((LinearLayout) rootView,
          answerLabel, questionLabel);
    }
    // For example, a root with question_label but no answer_label fails on the first lookup, and
    // the message ends with ":id/answer_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

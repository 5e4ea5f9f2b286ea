/*
 * Binds one question row from text_item: a title TextView, a QuestionEditText for the answer and a
 * TextView for the invalid-input prompt, all under a LinearLayout root. inflate creates the row,
 * optionally adds it to a parent, and passes it to bind. bind finds the three children in a fixed
 * order and throws if any is absent.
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
import jumpforward.foundation.resources.widget.QuestionEditText;

/**
 * Fields are resolved once in bind and never reassigned, so they stay tied to the row this binding
 * was created from.
 */
public final class TextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView invalidInputPromptTextView;

  @NonNull
  public final QuestionEditText questionEditText;

  @NonNull
  public final TextView questionTitleTextView;

  private TextItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView invalidInputPromptTextView, @NonNull QuestionEditText questionEditText,
      @NonNull TextView questionTitleTextView) {
    this.rootView = rootView;
    this.invalidInputPromptTextView = invalidInputPromptTextView;
    this.questionEditText = questionEditText;
    this.questionTitleTextView = questionTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; the row is attached with addView when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the error below names the first missing view; for
    // example, if the prompt is found but the edit text is not, it names questionEditText.
    missingId: {
      id = R.id.invalidInputPromptTextView;
      TextView invalidInputPromptTextView = ViewBindings.findChildViewById(rootView, id);
      if (invalidInputPromptTextView == null) {
        break missingId;
      }

      id = R.id.questionEditText;
      // The found view must be a QuestionEditText or a subclass, otherwise the assignment fails
      // with ClassCastException.
      QuestionEditText questionEditText = ViewBindings.findChildViewById(rootView, id);
      if (questionEditText == null) {
        break missingId;
      }

      id = R.id.questionTitleTextView;
      TextView questionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTitleTextView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the text_item root is not a LinearLayout.
      return new TextItemBinding((LinearLayout) rootView, invalidInputPromptTextView,
          questionEditText, questionTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

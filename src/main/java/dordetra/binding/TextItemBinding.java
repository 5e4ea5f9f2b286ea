/*
 * Binds the text_item layout, a LinearLayout root with a title TextView, a QuestionEditText, and a
 * second TextView for an invalid-input message. inflate creates the root, and bind resolves the
 * three children by ID in a fixed order. bind returns the binding or throws with the first missing
 * resource name.
 */
package dordetra.binding;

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

public final class TextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The field names drop the TextView suffix of their IDs: invalidInputPromptTextView maps to this
   * field, and questionTitleTextView maps to questionTitle.
   */
  @NonNull
  public final TextView invalidInputPrompt;

  @NonNull
  public final QuestionEditText questionEditText;

  @NonNull
  public final TextView questionTitle;

  private TextItemBinding(@NonNull LinearLayout root, @NonNull TextView invalidInputPrompt,
      @NonNull QuestionEditText questionEditText, @NonNull TextView questionTitle) {
    this.root = root;
    this.invalidInputPrompt = invalidInputPrompt;
    this.questionEditText = questionEditText;
    this.questionTitle = questionTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.invalidInputPromptTextView;
      TextView invalidInputPrompt = ViewBindings.findChildViewById(rootView, id);
      if (invalidInputPrompt == null) break missingId;

      id = R.id.questionEditText;
      // A view with this ID that is not a QuestionEditText fails with ClassCastException rather
      // than the missing-view exception.
      QuestionEditText questionEditText = ViewBindings.findChildViewById(rootView, id);
      if (questionEditText == null) break missingId;

      id = R.id.questionTitleTextView;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) break missingId;

      // The root is cast to LinearLayout, so any other root type throws ClassCastException.
      return new TextItemBinding((LinearLayout) rootView, invalidInputPrompt, questionEditText,
          questionTitle);
    }
    // Reports the ID set last before the break. For example, it is questionEditText when the
    // prompt view exists but the edit text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps the returned view as the root while the root still
    // gets layout params from the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

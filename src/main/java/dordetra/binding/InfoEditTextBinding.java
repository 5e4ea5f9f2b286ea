/*
 * Binds the comp_tickets_info_edit_text_view layout to final fields on a LinearLayout root: a
 * question title text view, a QuestionEditText and an invalid-input prompt text view. inflate
 * creates the layout and bind resolves the three ids in order, throwing NullPointerException with
 * the resource name of the first missing id.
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

public final class InfoEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView invalidInputPromptTextView;

  @NonNull
  public final QuestionEditText questionEditText;

  @NonNull
  public final TextView questionTitleTextView;

  private InfoEditTextBinding(@NonNull LinearLayout root,
      @NonNull TextView invalidInputPromptTextView, @NonNull QuestionEditText questionEditText,
      @NonNull TextView questionTitleTextView) {
    this.root = root;
    this.invalidInputPromptTextView = invalidInputPromptTextView;
    this.questionEditText = questionEditText;
    this.questionTitleTextView = questionTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * For example, if questionEditText is absent, invalidInputPromptTextView is found first, the
   * second check breaks with id set to R.id.questionEditText, and questionTitleTextView is never
   * looked up.
   */
  @NonNull
  public static InfoEditTextBinding bind(@NonNull View view) {
    TextView invalidInputPromptTextView;
    QuestionEditText questionEditText;
    TextView questionTitleTextView;
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.invalidInputPromptTextView;
      invalidInputPromptTextView = ViewBindings.findChildViewById(view, id);
      if (invalidInputPromptTextView == null) {
        break missingId;
      }
      id = R.id.questionEditText;
      // The found view must be a QuestionEditText: assigning the generic result inserts a cast, so
      // a plain view under this id throws ClassCastException rather than the missing-view
      // exception.
      questionEditText = ViewBindings.findChildViewById(view, id);
      if (questionEditText == null) {
        break missingId;
      }
      id = R.id.questionTitleTextView;
      questionTitleTextView = ViewBindings.findChildViewById(view, id);
      if (questionTitleTextView == null) {
        break missingId;
      }
      return new InfoEditTextBinding((LinearLayout) view, invalidInputPromptTextView,
          questionEditText, questionTitleTextView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InfoEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root for bind; attaching, which
    // needs a non-null parent, happens next.
    View root = inflater.inflate(R.layout.comp_tickets_info_edit_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

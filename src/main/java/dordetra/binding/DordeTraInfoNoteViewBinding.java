/*
 * Binds the info note question layout, a LinearLayout root with a title text, a QuestionEditText
 * and an invalid-input prompt text. bind looks them up in the order prompt, edit text, title, and
 * builds the binding only if all three exist. Otherwise it throws a NullPointerException carrying
 * the resource name of the first absent id. The inflate overloads only create the view and
 * delegate to bind.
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

public final class DordeTraInfoNoteViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView invalidInputPromptTextView;

  @NonNull
  public final QuestionEditText questionEditText;

  @NonNull
  public final TextView questionTitleTextView;

  private DordeTraInfoNoteViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView invalidInputPromptTextView,
      @NonNull QuestionEditText questionEditText,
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
  public static DordeTraInfoNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraInfoNoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached. When attachToParent is true, the view is added to parent here,
    // before bind, so a bind failure leaves it attached.
    View root = inflater.inflate(R.layout.comp_tickets_info_note_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraInfoNoteViewBinding bind(@NonNull View rootView) {
    int id;
    // For example, if questionEditText is missing, id is left at R.Ids.questionEditText.
    // questionTitleTextView is then never looked up, even if it is also missing.
    missingId: {
      id = R.Ids.invalidInputPromptTextView;
      TextView invalidInputPromptTextView = ViewBindings.findChildViewById(rootView, id);
      if (invalidInputPromptTextView == null) {
        break missingId;
      }

      id = R.Ids.questionEditText;
      QuestionEditText questionEditText = ViewBindings.findChildViewById(rootView, id);
      if (questionEditText == null) {
        break missingId;
      }

      id = R.Ids.questionTitleTextView;
      TextView questionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTitleTextView == null) {
        break missingId;
      }

      // All three children exist at this point. Only the root type can still fail, with
      // ClassCastException if it is not a LinearLayout.
      return new DordeTraInfoNoteViewBinding((LinearLayout) rootView, invalidInputPromptTextView,
          questionEditText, questionTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the comp_tickets_info_note_view layout: a LinearLayout root, a prompt
 * TextView, a QuestionEditText and a title TextView. Inflating goes through bind, which checks the
 * three children in a fixed order and throws as soon as one is absent. As a result, the public
 * fields are never null on a built instance.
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
 * Edit text note view.
 */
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
  public static DordeTraInfoNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraInfoNoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params. When attachToParent
    // is true, addView attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.comp_tickets_info_note_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraInfoNoteViewBinding bind(@NonNull View rootView) {
    // On break, id holds the first required view that could not be found.
    int id;
    // Order matters only for the message: with both the edit text and the title missing, the block
    // exits at questionEditText and reports that id alone.
    missingId: {
      id = R.id.invalidInputPromptTextView;
      TextView invalidInputPromptTextView = ViewBindings.findChildViewById(rootView, id);
      if (invalidInputPromptTextView == null) {
        break missingId;
      }

      id = R.id.questionEditText;
      // The generic result is cast to QuestionEditText on assignment. A view of another class
      // under this id therefore throws ClassCastException rather than reaching the null check.
      QuestionEditText questionEditText = ViewBindings.findChildViewById(rootView, id);
      if (questionEditText == null) {
        break missingId;
      }

      id = R.id.questionTitleTextView;
      TextView questionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTitleTextView == null) {
        break missingId;
      }

      return new DordeTraInfoNoteViewBinding((LinearLayout) rootView, invalidInputPromptTextView,
          questionEditText, questionTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

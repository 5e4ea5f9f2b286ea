/*
 * Holds typed references to the children of an inflated club questionnaire layout whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and pass it to bind. bind looks up
 * the two text buttons, the icon and the text view by ID, then either builds the instance or
 * throws naming the first ID it could not find. The references are final, so a binding stays tied
 * to the one view tree it was built from.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * A view binding class for the layout "club_questionnaire_view.xml".
 */
public final class ClubQuestionnaireBinding implements RootViewProvider {

  /**
   * The exact view passed to bind, cast to ConstraintLayout and returned unchanged by getRoot.
   */
  @NonNull private final ConstraintLayout root;

  @NonNull public final TextView acceptButton;

  @NonNull public final TextView deleteButton;

  @NonNull public final ActiveIconView iconView;

  @NonNull public final TextView questionnaireTextView;

  private ClubQuestionnaireBinding(@NonNull ConstraintLayout root,
      @NonNull TextView acceptButton, @NonNull TextView deleteButton,
      @NonNull ActiveIconView iconView, @NonNull TextView questionnaireTextView) {
    this.root = root;
    this.acceptButton = acceptButton;
    this.deleteButton = deleteButton;
    this.iconView = iconView;
    this.questionnaireTextView = questionnaireTextView;
  }

  @NonNull
  public static ClubQuestionnaireBinding bind(@NonNull View view) {
    // Set before each lookup, so after a break it still holds the ID whose search returned null.
    int id;
    missingId: {
      id = R.ViewIds.accept_button;
      TextView acceptButton = (TextView) ViewFinder.findViewByIdRecursive(view, id);
      if (acceptButton == null) {
        // Breaking out of the labeled block skips the remaining lookups and the constructor and
        // falls through to the error path.
        break missingId;
      }

      id = R.ViewIds.delete_button;
      TextView deleteButton = (TextView) ViewFinder.findViewByIdRecursive(view, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.ViewIds.icon_view;
      ActiveIconView iconView = (ActiveIconView) ViewFinder.findViewByIdRecursive(view, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.ViewIds.questionnaire_text_view;
      TextView questionnaireTextView = (TextView) ViewFinder.findViewByIdRecursive(view, id);
      if (questionnaireTextView == null) {
        break missingId;
      }

      return new ClubQuestionnaireBinding((ConstraintLayout) view, acceptButton, deleteButton,
          iconView, questionnaireTextView);
    }
    // For example, if only delete_button is absent, id is R.ViewIds.delete_button here, and
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ClubQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the view from parent's layout
    // params without adding it. The addView below does the attaching and needs a non-null parent.
    View view = inflater.inflate(R.layout.club_questionnaire_view, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}

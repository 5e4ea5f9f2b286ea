/*
 * Binds a popup layout rooted in a FrameLayout and exposes its title, description and label, two
 * icon views, a close control and two text buttons. The inflate overloads create the view tree and
 * hand it to bind. Bind looks up the seven children in a fixed order and builds the holder only
 * when all of them are present. Any missing child stops binding with a NullPointerException naming
 * that child's resource.
 */
package app.ui.workflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;


import jumpforward.feature.workflow.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class AssignFormsResultPopupBinding implements RootViewProvider {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView resultDescription;

  @NonNull
  public final ActiveIconView resultDialogClose;

  @NonNull
  public final TextView resultDialogTitle;

  @NonNull
  public final ActiveIconView resultIcon;

  @NonNull
  public final TextView resultLabel;

  @NonNull
  public final TextView reviewAgainButton;

  /**
   * Bound from the take_to_form_inbox_button id, so the field name differs from the id name.
   */
  @NonNull
  public final TextView takeToRenreTiaButton;

  private AssignFormsResultPopupBinding(@NonNull FrameLayout root,
      @NonNull TextView resultDescription, @NonNull ActiveIconView resultDialogClose,
      @NonNull TextView resultDialogTitle, @NonNull ActiveIconView resultIcon,
      @NonNull TextView resultLabel, @NonNull TextView reviewAgainButton,
      @NonNull TextView takeToRenreTiaButton) {
    this.root = root;
    this.resultDescription = resultDescription;
    this.resultDialogClose = resultDialogClose;
    this.resultDialogTitle = resultDialogTitle;
    this.resultIcon = resultIcon;
    this.resultLabel = resultLabel;
    this.reviewAgainButton = reviewAgainButton;
    this.takeToRenreTiaButton = takeToRenreTiaButton;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, typed narrower than the interface
   * method.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AssignFormsResultPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignFormsResultPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, if given, only sets the root's layout
    // parameters. With attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.assign_forms_result_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignFormsResultPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.result_description;
      TextView resultDescription = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (resultDescription == null) {
        break missingId;
      }

      id = R.ViewIds.result_dialog_close;
      // Each cast assumes the found view has the declared class. A view of another type throws
      // ClassCastException rather than the missing-view error.
      ActiveIconView resultDialogClose = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (resultDialogClose == null) {
        break missingId;
      }

      id = R.ViewIds.result_dialog_title;
      TextView resultDialogTitle = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (resultDialogTitle == null) {
        break missingId;
      }

      id = R.ViewIds.result_icon;
      ActiveIconView resultIcon = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      // If result_label is absent, the first four lookups succeed and id is left at result_label.
      // The exception message then names that resource, and the later children are never searched.
      id = R.ViewIds.result_label;
      TextView resultLabel = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (resultLabel == null) {
        break missingId;
      }

      id = R.ViewIds.review_again_button;
      TextView reviewAgainButton = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (reviewAgainButton == null) {
        break missingId;
      }

      id = R.ViewIds.take_to_form_inbox_button;
      TextView takeToRenreTiaButton = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (takeToRenreTiaButton == null) {
        break missingId;
      }

      return new AssignFormsResultPopupBinding((FrameLayout) rootView, resultDescription,
          resultDialogClose, resultDialogTitle, resultIcon, resultLabel, reviewAgainButton,
          takeToRenreTiaButton);
    }
    // getResourceName turns the integer id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

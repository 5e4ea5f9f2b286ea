/*
 * Gives typed access to the remove and rename rows of the document_action_buttons layout, whose
 * root is a CardView. inflateAndAttach inflates the layout and passes it to bind. bind resolves
 * both rows by id and throws, naming the first one it cannot find.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;

public final class DocumentActionButtonsBinding implements RootViewProvider {
  @NonNull
  private final CardView root;

  @NonNull
  public final LinearLayout actionRemove;

  @NonNull
  public final LinearLayout actionRename;

  @NonNull
  public final CardView cardView;

  private DocumentActionButtonsBinding(@NonNull CardView root,
      @NonNull LinearLayout actionRemove,
      @NonNull LinearLayout actionRename, @NonNull CardView cardView) {
    this.root = root;
    this.actionRemove = actionRemove;
    this.actionRename = actionRename;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static DocumentActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static DocumentActionButtonsBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only shapes the inflated root's layout params here; the root is added to it
    // separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.document_action_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentActionButtonsBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id so the error can name it.
    int id;
    missingId: {
      id = R.ViewIds.action_remove;
      LinearLayout actionRemove = ViewFinder.findViewByIdRecursive(rootView, id);
      if (actionRemove == null) {
        break missingId;
      }

      id = R.ViewIds.action_rename;
      LinearLayout actionRename = ViewFinder.findViewByIdRecursive(rootView, id);
      if (actionRename == null) {
        break missingId;
      }

      // cardView is the root itself, so it needs no lookup and is always the same object as
      // getRoot(); a root that is not a CardView fails the cast with a ClassCastException.
      CardView cardView = (CardView) rootView;

      return new DocumentActionButtonsBinding((CardView) rootView, actionRemove, actionRename,
          cardView);
    }
    // id holds the last id assigned before the break, either action_remove or action_rename,
    // whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

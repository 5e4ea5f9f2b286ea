package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * Holds the five child views of note_list_item under a LinearLayout root. Instances come only from
 * bind, which checks every view before constructing.
 */
public final class NoteListItemBinding implements RootViewProvider {
  @bottomCardData.NeverNull
  private final LinearLayout root;

  @bottomCardData.NeverNull
  public final TextView createdDateLabel;

  @bottomCardData.NeverNull
  public final TextView lastModifiedLabel;

  @bottomCardData.NeverNull
  public final TextView noteLabel;

  @bottomCardData.NeverNull
  public final ActiveIconView rightAngle;

  @bottomCardData.NeverNull
  public final TextView userNameLabel;

  private NoteListItemBinding(@bottomCardData.NeverNull LinearLayout root,
      @bottomCardData.NeverNull TextView createdDateLabel,
      @bottomCardData.NeverNull TextView lastModifiedLabel, @bottomCardData.NeverNull TextView noteLabel,
      @bottomCardData.NeverNull ActiveIconView rightAngle,
      @bottomCardData.NeverNull TextView userNameLabel) {
    this.root = root;
    this.createdDateLabel = createdDateLabel;
    this.lastModifiedLabel = lastModifiedLabel;
    this.noteLabel = noteLabel;
    this.rightAngle = rightAngle;
    this.userNameLabel = userNameLabel;
  }

  @Override
  @bottomCardData.NeverNull
  public LinearLayout getRoot() {
    return root;
  }

  @bottomCardData.NeverNull
  public static NoteListItemBinding inflate(@bottomCardData.NeverNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @bottomCardData.NeverNull
  public static NoteListItemBinding inflateAndAttach(@bottomCardData.NeverNull LayoutInflater inflater,
      @bottomCardData.MaybeNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for parent while
    // leaving it unattached. Pass false when something else will add the view.
    View root = inflater.inflate(R.layout.note_list_item, parent, false);
    // Attaching requires a non-null parent; a true flag with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @bottomCardData.NeverNull
  public static NoteListItemBinding bind(@bottomCardData.NeverNull View rootView) {
    // On a missing view, leave the block with its id so the error can name it.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming the view that was not
      // found.
      id = R.ViewIds.created_date_label;
      TextView createdDateLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (createdDateLabel == null) {
        break missingId;
      }

      id = R.ViewIds.last_modified_label;
      TextView lastModifiedLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (lastModifiedLabel == null) {
        break missingId;
      }

      id = R.ViewIds.note_label;
      TextView noteLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.ViewIds.right_angle;
      ActiveIconView rightAngle = ViewFinder.findViewByIdRecursive(rootView, id);
      if (rightAngle == null) {
        break missingId;
      }

      id = R.ViewIds.user_name_label;
      TextView userNameLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (userNameLabel == null) {
        break missingId;
      }

      // Reached only after all five views were found. The cast still throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new NoteListItemBinding((LinearLayout) rootView, createdDateLabel, lastModifiedLabel,
          noteLabel, rightAngle, userNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the five children of the note_list_item layout onto final fields over a LinearLayout root:
 * the created and modified date labels, the note text, the user name and a trailing icon. Callers
 * get a binding from inflate or inflateAndAttach, or, for a view that is already inflated, from
 * bind directly; every path ends in bind's id lookups. If any lookup returns null, bind stops and
 * throws with that view's resource name. As a result, an instance always has every field set.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class NoteListItemBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView createdDateLabel;

  @NonNull
  public final TextView lastModifiedLabel;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final ActiveIconView rightAngle;

  @NonNull
  public final TextView userNameLabel;

  /**
   * Only bind calls this, after all five views have been found non-null.
   */
  private NoteListItemBinding(@NonNull LinearLayout root,
      @NonNull TextView createdDateLabel,
      @NonNull TextView lastModifiedLabel, @NonNull TextView noteLabel,
      @NonNull ActiveIconView rightAngle,
      @NonNull TextView userNameLabel) {
    this.root = root;
    this.createdDateLabel = createdDateLabel;
    this.lastModifiedLabel = lastModifiedLabel;
    this.noteLabel = noteLabel;
    this.rightAngle = rightAngle;
    this.userNameLabel = userNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static NoteListItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation; attaching happens in the next
    // statement when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.note_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteListItemBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id so the error can name it.
    int id;
    // id tracks the current lookup, so breaking out at right_angle, say, reports that id after
    // created_date_label, last_modified_label and note_label were already found.
    missingId: {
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

      return new NoteListItemBinding((LinearLayout) rootView, createdDateLabel, lastModifiedLabel,
          noteLabel, rightAngle, userNameLabel);
    }
    // Leaving the labeled block by break skips the return, so this line is reached only when a
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the note_list_item layout: a ConstraintLayout root with three TextView
 * labels for creation date, note and user name, plus an ActiveIconView. inflate builds the tree
 * and calls bind. bind checks the four children in alphabetical field order and returns a binding
 * only if all are present. bind can also wrap a row view inflated elsewhere.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class NoteListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createdDateLabel;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final ActiveIconView rightAngle;

  @NonNull
  public final TextView userNameLabel;

  /**
   * Only bind constructs instances, and only after its four lookups have all succeeded.
   */
  private NoteListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createdDateLabel, @NonNull TextView noteLabel,
      @NonNull ActiveIconView rightAngle, @NonNull TextView userNameLabel) {
    this.rootView = rootView;
    this.createdDateLabel = createdDateLabel;
    this.noteLabel = noteLabel;
    this.rightAngle = rightAngle;
    this.userNameLabel = userNameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root correct layout parameters. The
    // explicit addView that follows makes attachment optional, and it requires parent to be
    // non-null when used.
    View root = inflater.inflate(R.layout.note_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.created_date_label;
      TextView createdDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (createdDateLabel == null) {
        break missingId;
      }

      id = R.id.note_label;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      // A view with this id that is not an ActiveIconView fails the assignment cast with
      // ClassCastException, not the missing-view exception.
      id = R.id.right_angle;
      ActiveIconView rightAngle = ViewBindings.findChildViewById(rootView, id);
      if (rightAngle == null) {
        break missingId;
      }

      id = R.id.user_name_label;
      TextView userNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNameLabel == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout is detected only after
      // every child was found.
      return new NoteListItemBinding((ConstraintLayout) rootView, createdDateLabel, noteLabel,
          rightAngle, userNameLabel);
    }
    // If note_label and user_name_label are both missing, the message names note_label, because it
    // is checked first and id stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

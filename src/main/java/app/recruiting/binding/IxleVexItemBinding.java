/*
 * Binds one item of the recruiting boards list layout: the athlete_count container and the athlete
 * count, board name and modified date labels, all held next to the ConstraintLayout root. inflate
 * creates the item view and passes it to bind, which looks up the four children in order. bind
 * returns an instance only when all four are present. The fields are final, so each instance stays
 * tied to the one view tree it was built from.
 */
package app.recruiting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.ixlevex.R;

public final class IxleVexItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout athleteCount;

  @NonNull
  public final TextView athleteCountLabel;

  @NonNull
  public final TextView boardNameLabel;

  @NonNull
  public final TextView modifiedDateLabel;

  private IxleVexItemBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout athleteCount, @NonNull TextView athleteCountLabel,
      @NonNull TextView boardNameLabel, @NonNull TextView modifiedDateLabel) {
    this.root = root;
    this.athleteCount = athleteCount;
    this.athleteCountLabel = athleteCountLabel;
    this.boardNameLabel = boardNameLabel;
    this.modifiedDateLabel = modifiedDateLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IxleVexItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The four lookups run in sequence, and the first that returns null jumps past the return. For
    // example, a layout missing only modified_date_label still makes three successful searches
    // before the failure.
    missingId: {
      id = R.id.athlete_count;
      LinearLayout athleteCount = ViewBindings.findChildViewById(rootView, id);
      if (athleteCount == null) {
        break missingId;
      }

      id = R.id.athlete_count_label;
      TextView athleteCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (athleteCountLabel == null) {
        break missingId;
      }

      id = R.id.board_name_label;
      TextView boardNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (boardNameLabel == null) {
        break missingId;
      }

      id = R.id.modified_date_label;
      TextView modifiedDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (modifiedDateLabel == null) {
        break missingId;
      }

      return new IxleVexItemBinding((ConstraintLayout) rootView, athleteCount,
          athleteCountLabel, boardNameLabel, modifiedDateLabel);
    }
    // Builds the error text from the resource name of the missing id, then throws
    // NullPointerException instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IxleVexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxleVexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the item gets the parent's layout params without being added;
    // the add below happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.recruiting_boards_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

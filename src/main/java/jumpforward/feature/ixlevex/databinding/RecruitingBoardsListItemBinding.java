/*
 * Wraps the recruiting boards list item layout, a ConstraintLayout root with an athlete count
 * container and three TextViews for the athlete count, board name and modified date. The inflate
 * overloads inflate the layout without attaching it and pass the root to bind. bind resolves all
 * four children by id and constructs the binding only when none is missing, so every public field
 * is non-null on a returned instance.
 */
package jumpforward.feature.ixlevex.databinding;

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

/**
 * A view binding of {@link ConstraintLayout}
 * from the {@code recruiting_boards_list_item.xml} layout file.
 */
public final class RecruitingBoardsListItemBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final LinearLayout athleteCount;

  public final TextView athleteCountLabel;

  public final TextView boardNameLabel;

  public final TextView modifiedDateLabel;

  private RecruitingBoardsListItemBinding(ConstraintLayout rootView,
      LinearLayout athleteCount, TextView athleteCountLabel, TextView boardNameLabel,
      TextView modifiedDateLabel) {
    this.rootView = rootView;
    this.athleteCount = athleteCount;
    this.athleteCountLabel = athleteCountLabel;
    this.boardNameLabel = boardNameLabel;
    this.modifiedDateLabel = modifiedDateLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitingBoardsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitingBoardsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the item's own root instead of the parent, while the parent may
    // still shape its layout parameters. Attaching happens in the next step, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.recruiting_boards_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitingBoardsListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each required view is looked up in turn under rootView, with id updated first so a break
    // leaves it naming the absent view. The exception lists only that first absent id. If
    // athlete_count_label is missing, for instance, the lookups for board_name_label and
    // modified_date_label never run.
    missingId: {
      id = R.id.athlete_count;
      LinearLayout athleteCount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (athleteCount == null) {
        break missingId;
      }

      id = R.id.athlete_count_label;
      TextView athleteCountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (athleteCountLabel == null) {
        break missingId;
      }

      id = R.id.board_name_label;
      TextView boardNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boardNameLabel == null) {
        break missingId;
      }

      id = R.id.modified_date_label;
      TextView modifiedDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (modifiedDateLabel == null) {
        break missingId;
      }

      // The root itself is only cast, not looked up, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException after all four children were found.
      return new RecruitingBoardsListItemBinding((ConstraintLayout) rootView, athleteCount,
          athleteCountLabel, boardNameLabel, modifiedDateLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated recruiting boards list header, a LinearLayout root holding a TextView and a
 * JFSearchView, so callers reach those children through final fields. Both inflate overloads end
 * in bind, which looks each child up by id and builds the instance only when all are found;
 * otherwise it throws, naming the missing id.
 */
package jumpforward.feature.ixlevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.ixlevex.R;
import jumpforward.foundation.resources.widget.JFSearchView;

/**
 * A view binding of {@link View} from the {@code recruiting_boards_list_header_view.xml} layout
 * file.
 */
public final class RecruitingBoardsListHeaderViewBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final TextView currentSportLabel;

  public final JFSearchView searchView;

  private RecruitingBoardsListHeaderViewBinding(LinearLayout rootView,
      TextView currentSportLabel, JFSearchView searchView) {
    this.rootView = rootView;
    this.currentSportLabel = currentSportLabel;
    this.searchView = searchView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitingBoardsListHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitingBoardsListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than the parent, which bind needs. The
    // parent can still supply layout parameters. A true flag is handled by addView below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.recruiting_boards_list_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitingBoardsListHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the id that was not found.
    // Lookups run in field order and only the first missing view is reported. For example, a
    // layout without search_view throws with a message ending in the package-qualified name of
    // id/search_view.
    missingId: {
      id = R.id.current_sport_label;
      TextView currentSportLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentSportLabel == null) {
        break missingId;
      }

      id = R.id.search_view;
      JFSearchView searchView = (JFSearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new RecruitingBoardsListHeaderViewBinding((LinearLayout) rootView, currentSportLabel,
          searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

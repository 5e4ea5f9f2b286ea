/*
 * Binds the recruiting boards list header layout: the current sport label and a JFSearchView, held
 * with the LinearLayout root. Callers get an instance from inflate, which inflates the header and
 * calls bind, or from bind directly on an existing root. bind looks up the label first, then the
 * search view.
 */
package app.recruiting.binding;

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

public final class RecruitingBoardsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView currentSportLabel;

  @NonNull
  public final JFSearchView searchView;

  private RecruitingBoardsHeaderBinding(@NonNull LinearLayout root,
      @NonNull TextView currentSportLabel, @NonNull JFSearchView searchView) {
    this.root = root;
    this.currentSportLabel = currentSportLabel;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecruitingBoardsHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // With only two lookups, the error names current_sport_label if the label is missing. It names
    // search_view only when the label was found but the search view was not.
    missingId: {
      id = R.id.current_sport_label;
      TextView currentSportLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentSportLabel == null) {
        break missingId;
      }

      id = R.id.search_view;
      JFSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new RecruitingBoardsHeaderBinding((LinearLayout) rootView, currentSportLabel,
          searchView);
    }
    // Runs only after a break out of the block above, because a full match returns inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecruitingBoardsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitingBoardsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only shapes the layout params; attachToParent true needs
    // a non-null parent for the add below.
    View root = inflater.inflate(R.layout.recruiting_boards_list_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

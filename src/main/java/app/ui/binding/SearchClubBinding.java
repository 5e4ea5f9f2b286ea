/*
 * Binds the activity_search_club layout and exposes its LinearLayout root, three input fields,
 * four TextView labels or hints, a ProgressBar, a button TextView, and the root again as
 * searchClubLayout. inflate builds the tree and calls bind, which finds eight children by id and
 * throws on the first one missing. Field names do not match their ids one for one: clubName comes
 * from edit_club_name, for example. Fields are final and set only in the private constructor.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;

public final class SearchClubBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id edit_club_name; clubState and teamName likewise come from
   * edit_club_state and edit_team_name.
   */
  @NonNull
  public final EditText clubName;

  @NonNull
  public final AutoCompleteTextView clubState;

  @NonNull
  public final EditText teamName;

  @NonNull
  public final TextView hintMessage;

  @NonNull
  public final TextView labelClubName;

  @NonNull
  public final TextView labelClubState;

  @NonNull
  public final TextView labelTeamName;

  /**
   * Not looked up by id: bind sets it to the root view, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout searchClubLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView searchClubButton;

  private SearchClubBinding(@NonNull LinearLayout rootView, @NonNull EditText clubName,
      @NonNull AutoCompleteTextView clubState, @NonNull EditText teamName,
      @NonNull TextView hintMessage, @NonNull TextView labelClubName,
      @NonNull TextView labelClubState, @NonNull TextView labelTeamName,
      @NonNull LinearLayout searchClubLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView searchClubButton) {
    this.rootView = rootView;
    this.clubName = clubName;
    this.clubState = clubState;
    this.teamName = teamName;
    this.hintMessage = hintMessage;
    this.labelClubName = labelClubName;
    this.labelClubState = labelClubState;
    this.labelTeamName = labelTeamName;
    this.searchClubLayout = searchClubLayout;
    this.progressBar = progressBar;
    this.searchClubButton = searchClubButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchClubBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Eight lookups run in the order below. The first null breaks out with id naming that view, so
    // no later view is searched or reported.
    missingId: {
      id = R.ViewIds.edit_club_name;
      EditText clubName = ViewFinder.findViewByIdRecursive(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      id = R.ViewIds.edit_club_state;
      AutoCompleteTextView clubState = ViewFinder.findViewByIdRecursive(rootView, id);
      if (clubState == null) {
        break missingId;
      }

      id = R.ViewIds.edit_team_name;
      EditText teamName = ViewFinder.findViewByIdRecursive(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.ViewIds.hint_message;
      TextView hintMessage = ViewFinder.findViewByIdRecursive(rootView, id);
      if (hintMessage == null) {
        break missingId;
      }

      id = R.ViewIds.label_club_name;
      TextView labelClubName = ViewFinder.findViewByIdRecursive(rootView, id);
      if (labelClubName == null) {
        break missingId;
      }

      id = R.ViewIds.label_club_state;
      TextView labelClubState = ViewFinder.findViewByIdRecursive(rootView, id);
      if (labelClubState == null) {
        break missingId;
      }

      id = R.ViewIds.label_team_name;
      TextView labelTeamName = ViewFinder.findViewByIdRecursive(rootView, id);
      if (labelTeamName == null) {
        break missingId;
      }

      // The root cast sits after the label lookups and before progress_bar. A root that is not a
      // LinearLayout throws ClassCastException only if the first seven children were found, and id
      // is left unchanged by this step.
      LinearLayout searchClubLayout = (LinearLayout) rootView;

      // progress_bar and search_club_button are searched only after the root cast succeeds.
      id = R.ViewIds.progress_bar;
      ProgressBar progressBar = ViewFinder.findViewByIdRecursive(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.search_club_button;
      TextView searchClubButton = ViewFinder.findViewByIdRecursive(rootView, id);
      if (searchClubButton == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as the public searchClubLayout, so the
      // two fields always match.
      return new SearchClubBinding(searchClubLayout, clubName, clubState, teamName,
          hintMessage, labelClubName, labelClubState, labelTeamName, searchClubLayout, progressBar,
          searchClubButton);
    }
    // Reached only through a break, so id is one of the eight child ids. A missing
    // search_club_button, for example, gives a message ending in search_club_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false. The view is added to parent below only when attachToParent is
    // true, and then parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_search_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;

import me.grantland.widget.AutofitTextView;

/**
 * Typed handles to clubs_list_item. The layout field is the root view itself, so root and layout
 * hold the same RelativeLayout.
 */
public final class ClubsListItemBinding implements RootViewProvider {
  @bottomCardData.NonNull
  private final RelativeLayout root;

  @bottomCardData.NonNull
  public final RelativeLayout layout;

  @bottomCardData.NonNull
  public final TextView leagueName;

  @bottomCardData.NonNull
  public final TextView location;

  @bottomCardData.NonNull
  public final AutofitTextView clubName;

  private ClubsListItemBinding(@bottomCardData.NonNull RelativeLayout root,
      @bottomCardData.NonNull RelativeLayout layout, @bottomCardData.NonNull TextView leagueName,
      @bottomCardData.NonNull TextView location, @bottomCardData.NonNull AutofitTextView clubName) {
    this.root = root;
    this.layout = layout;
    this.leagueName = leagueName;
    this.location = location;
    this.clubName = clubName;
  }

  @bottomCardData.NonNull
  public static ClubsListItemBinding bind(@bottomCardData.NonNull View view) {
    // Tracks the ID being looked up; a break reports the first missing view, checked as league
    // name, location, club name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout throws ClassCastException
      // ahead of any missing-ID error.
      RelativeLayout layout = (RelativeLayout) view;
      id = R.id.club_league_name;
      TextView leagueName = ViewFinder.findViewByIdRecursive(view, id);
      if (leagueName == null) {
        break missingId;
      }

      id = R.id.club_location;
      TextView location = ViewFinder.findViewByIdRecursive(view, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.club_name;
      AutofitTextView clubName = ViewFinder.findViewByIdRecursive(view, id);
      if (clubName == null) {
        break missingId;
      }

      return new ClubsListItemBinding((RelativeLayout) view, layout, leagueName, location, clubName);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @bottomCardData.NonNull
  public static ClubsListItemBinding inflate(@bottomCardData.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @bottomCardData.NonNull
  public static ClubsListItemBinding inflate(@bottomCardData.NonNull LayoutInflater inflater,
      @bottomCardData.Nullable2 ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.clubs_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @bottomCardData.NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}

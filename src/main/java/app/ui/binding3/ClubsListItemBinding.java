/*
 * Holds typed references to the views of a club row: the RelativeLayout root plus the league name,
 * location and club name views. inflate() creates the clubs_list_item layout and hands it to
 * bind(). bind() looks up each child by ID in a fixed order and either builds the binding or
 * throws with the resource name of the first ID it could not find.
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;

import me.grantland.widget.AutofitTextView;

public final class ClubsListItemBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView leagueName;

  @NonNull
  public final TextView location;

  @NonNull
  public final AutofitTextView clubName;

  private ClubsListItemBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout layout, @NonNull TextView leagueName,
      @NonNull TextView location, @NonNull AutofitTextView clubName) {
    this.root = root;
    this.layout = layout;
    this.leagueName = leagueName;
    this.location = location;
    this.clubName = clubName;
  }

  @NonNull
  public static ClubsListItemBinding bind(@NonNull View view) {
    // id always holds the ID most recently looked up, so after a break it identifies the missing
    // view for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing-ID check can report.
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
    // getResourceName turns the numeric ID into its package:type/name form, so a missing
    // club_location is reported by that name rather than as a raw integer.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ClubsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params without adding the view, and
    // the explicit addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.clubs_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}

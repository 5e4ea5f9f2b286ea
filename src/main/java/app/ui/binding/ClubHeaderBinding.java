/*
 * Gives typed access to the club header layout: a club name text and two ActiveIconView fields,
 * editClub and favouriteClub. Inflating builds the layout, optionally adds it to a parent, and
 * passes it to bind. Bind resolves the three children in a fixed order and constructs the holder
 * only when all are found. The first absent id is turned into its resource name and thrown as a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class ClubHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView clubName;

  @NonNull
  public final ActiveIconView editClub;

  @NonNull
  public final ActiveIconView favouriteClub;

  private ClubHeaderBinding(@NonNull LinearLayout root,
      @NonNull TextView clubName, @NonNull ActiveIconView editClub,
      @NonNull ActiveIconView favouriteClub) {
    this.root = root;
    this.clubName = clubName;
    this.editClub = editClub;
    this.favouriteClub = favouriteClub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClubHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.club_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared error path, with
    // id still holding the lookup that failed. For example, if club_name is found but edit_club is
    // not, the message names edit_club and favourite_club is never searched.
    missingId: {
      id = R.id.club_name;
      TextView clubName = ViewBindings.findChildViewById(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      id = R.id.edit_club;
      ActiveIconView editClub = ViewBindings.findChildViewById(rootView, id);
      if (editClub == null) {
        break missingId;
      }

      id = R.id.favourite_club;
      ActiveIconView favouriteClub = ViewBindings.findChildViewById(rootView, id);
      if (favouriteClub == null) {
        break missingId;
      }

      return new ClubHeaderBinding((LinearLayout) rootView, clubName, editClub, favouriteClub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

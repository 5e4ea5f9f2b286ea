/*
 * Wraps an inflated clubs_list_item layout: a RelativeLayout root with league name, location and
 * club name text views beneath it. Either inflate overload creates the views and finishes in bind,
 * which is also usable on a view inflated elsewhere. bind returns only when all three children are
 * found. Otherwise it throws with the resource name of the first one missing.
 */
package jumpforward.foundation.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

import me.grantland.widget.AutofitTextView;

public final class ClubsListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView; bind assigns it from the root cast.
   */
  @NonNull
  public final RelativeLayout clubInfoLayout;

  @NonNull
  public final TextView clubLeagueName;

  @NonNull
  public final TextView clubLocation;

  /**
   * Assigned from a lookup by ID, so the view under club_name must be an AutofitTextView or a
   * subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final AutofitTextView clubName;

  private ClubsListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clubInfoLayout, @NonNull TextView clubLeagueName,
      @NonNull TextView clubLocation, @NonNull AutofitTextView clubName) {
    this.rootView = rootView;
    this.clubInfoLayout = clubInfoLayout;
    this.clubLeagueName = clubLeagueName;
    this.clubLocation = clubLocation;
    this.clubName = clubName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params. Attaching is done separately
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.clubs_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before id is first set, so a root that is not a RelativeLayout escapes
      // as ClassCastException rather than through the missing-view exception below.
      RelativeLayout clubInfoLayout = (RelativeLayout) rootView;

      id = R.id.club_league_name;
      TextView clubLeagueName = ViewBindings.findChildViewById(rootView, id);
      if (clubLeagueName == null) {
        break missingId;
      }

      id = R.id.club_location;
      TextView clubLocation = ViewBindings.findChildViewById(rootView, id);
      if (clubLocation == null) {
        break missingId;
      }

      id = R.id.club_name;
      AutofitTextView clubName = ViewBindings.findChildViewById(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      return new ClubsListItemBinding((RelativeLayout) rootView, clubInfoLayout, clubLeagueName,
          clubLocation, clubName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of a watchlist match row under a LinearLayout root: a divider, a guest name
 * label, a text for matched watchlist person names and an ActiveIconView status icon. inflate
 * creates the row and passes it to bind, which resolves the four ids in order and throws on the
 * first that is absent.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class WatchlistMatchesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so without a cast only generic View operations such as visibility changes
   * are available.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView guestNameLabel;

  @NonNull
  public final TextView matchedWatchlistPersonNames;

  @NonNull
  public final ActiveIconView statusIcon;

  private WatchlistMatchesListItemBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerView,
      @NonNull TextView guestNameLabel,
      @NonNull TextView matchedWatchlistPersonNames,
      @NonNull ActiveIconView statusIcon) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.guestNameLabel = guestNameLabel;
    this.matchedWatchlistPersonNames = matchedWatchlistPersonNames;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistMatchesListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistMatchesListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens by hand below, so
    // a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.watchlist_matches_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistMatchesListItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break the exception names exactly the
    // first view that was not found.
    int id;
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.guest_name_label;
      TextView guestNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestNameLabel == null) {
        break missingId;
      }

      id = R.id.matched_watchlist_person_names;
      TextView matchedWatchlistPersonNames = ViewBindings.findChildViewById(rootView, id);
      if (matchedWatchlistPersonNames == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ActiveIconView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type fails here with a
      // ClassCastException.
      return new WatchlistMatchesListItemBinding((LinearLayout) rootView, dividerView,
          guestNameLabel, matchedWatchlistPersonNames, statusIcon);
    }
    // Example: if divider_view, guest_name_label and matched_watchlist_person_names are found but
    // status_icon is missing, id equals R.id.status_icon and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

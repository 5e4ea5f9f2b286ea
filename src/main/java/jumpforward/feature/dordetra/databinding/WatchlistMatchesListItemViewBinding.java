/*
 * Binds the watchlist_matches_list_item_view layout: a LinearLayout root with a divider, a guest
 * name label, a label for matched watchlist person names, and a status icon of the project's
 * ActiveIconView type. Both inflate overloads end in bind, which looks up the four children in
 * order and stores them through the private constructor. A missing child makes bind throw with its
 * resource name.
 */
package jumpforward.feature.dordetra.databinding;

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

public final class WatchlistMatchesListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView guestNameLabel;

  @NonNull
  public final TextView matchedWatchlistPersonNames;

  /**
   * The only custom view type among these fields; bind requires the view with ID status_icon to be
   * an ActiveIconView.
   */
  @NonNull
  public final ActiveIconView statusIcon;

  private WatchlistMatchesListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerView, @NonNull TextView guestNameLabel,
      @NonNull TextView matchedWatchlistPersonNames, @NonNull ActiveIconView statusIcon) {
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
  public static WatchlistMatchesListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller chooses where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistMatchesListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated item rather than the parent, which keeps
    // bind looking at the right view.
    View root = inflater.inflate(R.layout.watchlist_matches_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistMatchesListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null, and id still holds that lookup's ID when control leaves
    // the block.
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
      // The generic lookup means a view with this ID of any other type would throw a cast error
      // here instead of being reported as missing.
      ActiveIconView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // Reached only when all four views are present; the root must be a LinearLayout.
      return new WatchlistMatchesListItemViewBinding((LinearLayout) rootView, dividerView,
          guestNameLabel, matchedWatchlistPersonNames, statusIcon);
    }
    // If divider_view, guest_name_label and matched_watchlist_person_names are found but
    // status_icon is not, the message ends with ":id/status_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

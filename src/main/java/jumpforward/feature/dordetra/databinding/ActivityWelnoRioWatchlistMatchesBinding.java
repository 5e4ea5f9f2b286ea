/*
 * Holds typed references to the watchlist-matches layout: a linear root with an empty-state frame,
 * a progress frame, an image, a label and a list. inflate creates
 * R.layout.activity_guest_review_watchlist_matches, and bind resolves the five children in order.
 * bind returns a holder once all are found, or throws with the first missing id.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class ActivityWelnoRioWatchlistMatchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  /**
   * Typed as FrameLayout, the same as emptyView, so the two are told apart only by their ids,
   * empty_view and progressBar.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final ImageView watchlistMatchesImage;

  @NonNull
  public final TextView watchlistMatchesLabel;

  @NonNull
  public final RecyclerView watchlistMatchesListView;

  private ActivityWelnoRioWatchlistMatchesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull FrameLayout progressBar,
      @NonNull ImageView watchlistMatchesImage, @NonNull TextView watchlistMatchesLabel,
      @NonNull RecyclerView watchlistMatchesListView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.watchlistMatchesImage = watchlistMatchesImage;
    this.watchlistMatchesLabel = watchlistMatchesLabel;
    this.watchlistMatchesListView = watchlistMatchesListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelnoRioWatchlistMatchesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for the full form with no parent and no attach, which returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelnoRioWatchlistMatchesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent's layout-parameter type be applied
    // to the root, while addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_guest_review_watchlist_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelnoRioWatchlistMatchesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // A failed lookup breaks out with id still set, skipping the constructor and going to the
    // error code.
    missingId: {
      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the other ids in this layout, and the lookup must
      // use R.id.progressBar exactly.
      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.watchlist_matches_image;
      ImageView watchlistMatchesImage = ViewBindings.findChildViewById(rootView, id);
      if (watchlistMatchesImage == null) {
        break missingId;
      }

      id = R.id.watchlist_matches_label;
      TextView watchlistMatchesLabel = ViewBindings.findChildViewById(rootView, id);
      if (watchlistMatchesLabel == null) {
        break missingId;
      }

      id = R.id.watchlist_matches_list_view;
      RecyclerView watchlistMatchesListView = ViewBindings.findChildViewById(rootView, id);
      if (watchlistMatchesListView == null) {
        break missingId;
      }

      // Only reached when all five lookups returned views; the root is cast to LinearLayout, which
      // throws ClassCastException for any other root type.
      return new ActivityWelnoRioWatchlistMatchesBinding((LinearLayout) rootView, emptyView,
          progressBar, watchlistMatchesImage, watchlistMatchesLabel, watchlistMatchesListView);
    }
    // id holds whichever lookup broke out of the block, and it is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

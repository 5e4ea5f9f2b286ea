/*
 * Wraps the watchlist-matches screen layout: an empty-state frame, a progress overlay, an image
 * with a label and a RecyclerView list, all under a LinearLayout root. bind resolves the children
 * in order and throws a NullPointerException naming the first missing ID. The root is also exposed
 * as container.
 */
package dordetra.binding;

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

public final class WatchlistMatchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the result of getRoot, filled by casting the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout progressBar;

  /**
   * Parameter order differs from field order: emptyView comes before container. The call in bind
   * follows this parameter list, so adding a view means updating both together.
   */
  private WatchlistMatchesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull LinearLayout container,
      @NonNull FrameLayout progressBar, @NonNull ImageView image,
      @NonNull TextView label, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.container = container;
    this.emptyView = emptyView;
    this.image = image;
    this.label = label;
    this.list = list;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; parent, if given, only supplies layout params until the root is
    // added by hand below.
    View root = inflater.inflate(R.layout.activity_guest_review_watchlist_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistMatchesBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The child search does not match the root itself, so the root is cast. This throws
      // ClassCastException before the remaining lookups if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      // The progressBar ID is also looked up by other layouts in this package, so a missing-ID
      // message naming it does not by itself tell which layout lacked it.
      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.watchlist_matches_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.watchlist_matches_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.watchlist_matches_list_view;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new WatchlistMatchesBinding((LinearLayout) rootView, emptyView, container,
          progressBar, image, label, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one athlete list row and holds typed references to the card container, its header, main
 * and tag sections, the color indicator and the rank text. The inflate overloads build the row
 * view and pass it to bind. bind resolves all six children in a fixed order and throws, naming the
 * first one it cannot find. Callers fill the row through these fields rather than searching the
 * view tree each time.
 */
package jumpforward.feature.ixlevex.databinding;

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

public final class AthleteRecyclerViewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout jalneTix;

  @NonNull
  public final LinearLayout cardHeader;

  @NonNull
  public final LinearLayout cardMain;

  @NonNull
  public final LinearLayout cardTags;

  /**
   * Typed as a plain View, so any widget under the color_indicator id satisfies the lookup.
   */
  @NonNull
  public final View colorIndicator;

  @NonNull
  public final TextView rankIndex;

  private AthleteRecyclerViewRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout jalneTix, @NonNull LinearLayout cardHeader,
      @NonNull LinearLayout cardMain, @NonNull LinearLayout cardTags, @NonNull View colorIndicator,
      @NonNull TextView rankIndex) {
    this.rootView = rootView;
    this.jalneTix = jalneTix;
    this.cardHeader = cardHeader;
    this.cardMain = cardMain;
    this.cardTags = cardTags;
    this.colorIndicator = colorIndicator;
    this.rankIndex = rankIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AthleteRecyclerViewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row is inflated detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AthleteRecyclerViewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is left to addView, so a row can
    // be built for a parent without being added to it.
    View root = inflater.inflate(R.layout.athlete_recycler_view_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AthleteRecyclerViewRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be named.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names
      // athlete_card before card_header, and so on down to rank_index.
      id = R.id.athlete_card;
      LinearLayout jalneTix = ViewBindings.findChildViewById(rootView, id);
      if (jalneTix == null) {
        break missingId;
      }

      id = R.id.card_header;
      LinearLayout cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.card_main;
      LinearLayout cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.card_tags;
      LinearLayout cardTags = ViewBindings.findChildViewById(rootView, id);
      if (cardTags == null) {
        break missingId;
      }

      id = R.id.color_indicator;
      View colorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (colorIndicator == null) {
        break missingId;
      }

      id = R.id.rank_index;
      TextView rankIndex = ViewBindings.findChildViewById(rootView, id);
      if (rankIndex == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root type fails here with
      // ClassCastException.
      return new AthleteRecyclerViewRowBinding((LinearLayout) rootView, jalneTix, cardHeader,
          cardMain, cardTags, colorIndicator, rankIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

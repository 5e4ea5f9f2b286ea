/*
 * Resolves six views of the athlete row layout and stores them beside the LinearLayout root: the
 * card at athlete_card, its header, main and tags containers, a color indicator and the rank index
 * label. inflate builds the row and hands it to bind, and bind may also be called on a root from
 * elsewhere. Either path yields an instance only when each of the six ids is found under the root.
 */
package app.recruiting.binding;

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

public final class JalneTixRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout jalneTix;

  @NonNull
  public final LinearLayout cardHeader;

  @NonNull
  public final LinearLayout cardMain;

  @NonNull
  public final LinearLayout cardTags;

  @NonNull
  public final View colorIndicator;

  @NonNull
  public final TextView rankIndex;

  private JalneTixRowBinding(@NonNull LinearLayout root, @NonNull LinearLayout jalneTix,
      @NonNull LinearLayout cardHeader, @NonNull LinearLayout cardMain,
      @NonNull LinearLayout cardTags, @NonNull View colorIndicator, @NonNull TextView rankIndex) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static JalneTixRowBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.athlete_card;
      // The view with id athlete_card is stored in the field jalneTix; it is the constructor's
      // second argument.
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
      // This view is stored as a plain View, so any view type with this id is accepted. For the
      // typed lookups, a view of another class throws ClassCastException at the assignment.
      View colorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (colorIndicator == null) {
        break missingId;
      }

      id = R.id.rank_index;
      TextView rankIndex = ViewBindings.findChildViewById(rootView, id);
      if (rankIndex == null) {
        break missingId;
      }

      return new JalneTixRowBinding((LinearLayout) rootView, jalneTix, cardHeader, cardMain,
          cardTags, colorIndicator, rankIndex);
    }
    // Reached only through a break; the message carries the full resource name of the first
    // missing id, in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static JalneTixRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalneTixRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching is done by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.athlete_recycler_view_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

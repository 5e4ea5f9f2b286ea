/*
 * Binds the card_roster_user_sport_item layout to typed fields. inflate builds the view tree, and
 * bind looks up each required child by id, throwing as soon as one is missing. The root must be a
 * RelativeLayout and also fills the container field, so root and container refer to the same view.
 */
package app.roster.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jumpforward.feature.compliance.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class CardRosterUserSportItemBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView sportNameText;

  private CardRosterUserSportItemBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout container, @NonNull LinearLayout titleLayout,
      @NonNull TextView sportNameText) {
    this.root = root;
    this.container = container;
    this.titleLayout = titleLayout;
    this.sportNameText = sportNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardRosterUserSportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRosterUserSportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout parameters and attaches the view separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.card_roster_user_sport_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRosterUserSportItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out leaves id naming the missing view for the
    // error below.
    missingId: {
      // Cast without a lookup; a root of another type throws ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.profileCustomItemTitleLayout;
      LinearLayout titleLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.sportNameText;
      TextView sportNameText = ViewFinder.findViewByIdRecursive(rootView, id);
      if (sportNameText == null) {
        break missingId;
      }

      return new CardRosterUserSportItemBinding((RelativeLayout) rootView, container, titleLayout,
          sportNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException carrying the resource name of that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

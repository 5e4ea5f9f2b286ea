/*
 * Binds the activity_rosters_user_sports layout, whose root must be the imported ScrollView, to a
 * scroll view field and a card view. bind needs only one lookup, for the sports card. The root
 * fills both the root and scrollView fields.
 */
package app.roster.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gc.materialdesign.views.ScrollView;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.compliance.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class RosterUserSportsBinding implements RootViewProvider {
  @NonNull
  private final ScrollView root;

  /**
   * Same object as root; it is not looked up by id.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CardViewNative sportsCard;

  private RosterUserSportsBinding(@NonNull ScrollView root, @NonNull ScrollView scrollView,
      @NonNull CardViewNative sportsCard) {
    this.root = root;
    this.scrollView = scrollView;
    this.sportsCard = sportsCard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static RosterUserSportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterUserSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout parameters; attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.activity_rosters_user_sports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RosterUserSportsBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a wrong root type throws ClassCastException even if
    // sportsCard exists.
    ScrollView scrollView = (ScrollView) rootView;
    int id;
    missingId: {
      id = R.id.sportsCard;
      CardViewNative sportsCard = ViewFinder.findViewByIdRecursive(rootView, id);
      if (sportsCard == null) {
        break missingId;
      }

      // The root is passed twice, filling both root and scrollView.
      return new RosterUserSportsBinding(scrollView, scrollView, sportsCard);
    }
    // Names the missing sportsCard id in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

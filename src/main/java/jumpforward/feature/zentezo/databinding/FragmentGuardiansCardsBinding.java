/*
 * Binds the guardians layout, a RelativeLayout root that holds a card list view. inflate creates
 * the view and delegates to bind, which finds the list by ID and otherwise throws with the name of
 * the missing ID. The root is stored twice, as rootView and as cardScrollview.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.gmariotti.cardslib.library.view.CardListView;

import jumpforward.feature.zentezo.R;

public final class FragmentGuardiansCardsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, since bind fills both from the root.
   */
  @NonNull
  public final RelativeLayout cardScrollview;

  @NonNull
  public final CardListView guardiansCardListView;

  private FragmentGuardiansCardsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardScrollview, @NonNull CardListView guardiansCardListView) {
    this.rootView = rootView;
    this.cardScrollview = cardScrollview;
    this.guardiansCardListView = guardiansCardListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuardiansCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuardiansCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the inflated root rather than the parent reaches bind;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guardians_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuardiansCardsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Taken by a cast because the child lookup never examines the root itself. It runs before id
      // is set, but that causes no harm, since the only exit to the error path comes after the
      // assignment below.
      RelativeLayout cardScrollview = (RelativeLayout) rootView;

      id = R.id.guardians_card_list_view;
      CardListView guardiansCardListView = ViewBindings.findChildViewById(rootView, id);
      if (guardiansCardListView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout would already have failed with ClassCastException at
      // the earlier cast.
      return new FragmentGuardiansCardsBinding((RelativeLayout) rootView, cardScrollview,
          guardiansCardListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_guardians_cards: a RelativeLayout root that must hold a CardListView with id
 * guardians_card_list_view. bind casts the root, looks up the list, and builds the holder, or
 * throws a NullPointerException naming the id. The root is reachable both through getRoot and the
 * public rootAlias field.
 */
package app.ui.binding2;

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

public final class GuardiansCardsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The same object as root, exposed publicly because root itself is private.
   */
  @NonNull
  public final RelativeLayout rootAlias;

  @NonNull
  public final CardListView guardiansCardListView;

  private GuardiansCardsBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout rootAlias,
      @NonNull CardListView guardiansCardListView) {
    this.root = root;
    this.rootAlias = rootAlias;
    this.guardiansCardListView = guardiansCardListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuardiansCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static GuardiansCardsBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attachment is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guardians_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardiansCardsBinding bind(@NonNull View contentView) {
    int id;

    // The root is cast before the list lookup, so a non-RelativeLayout root throws
    // ClassCastException even when the list exists.
    RelativeLayout rootAlias = (RelativeLayout)contentView;
    id = R.id.guardians_card_list_view;
    CardListView guardiansCardListView = (CardListView)ViewBindings.findChildViewById(contentView, id);
    if(guardiansCardListView != null) {
        // rootAlias fills both the root and rootAlias slots, so getRoot() and rootAlias return one
        // instance.
        return new GuardiansCardsBinding(rootAlias, rootAlias, guardiansCardListView);
    }
    String resourceName = contentView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

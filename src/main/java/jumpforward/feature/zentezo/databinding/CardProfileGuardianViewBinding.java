/*
 * Wraps the card_profile_guardian_view layout, whose top view is a CardViewNative, and gives typed
 * access to that one view through both getRoot and listCardId.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.zentezo.R;

public final class CardProfileGuardianViewBinding implements ViewBinding {
  @NonNull
  private final CardViewNative rootView;

  @NonNull
  public final CardViewNative listCardId;

  private CardProfileGuardianViewBinding(@NonNull CardViewNative rootView,
      @NonNull CardViewNative listCardId) {
    this.rootView = rootView;
    this.listCardId = listCardId;
  }

  @Override
  @NonNull
  public CardViewNative getRoot() {
    return rootView;
  }

  @NonNull
  public static CardProfileGuardianViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProfileGuardianViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own top view instead of parent, which bind
    // needs for its cast, while a given parent still supplies layout params; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.card_profile_guardian_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardProfileGuardianViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no children to look up: listCardId is the root view itself, and a root that is not
    // a CardViewNative fails here with ClassCastException.
    CardViewNative listCard = (CardViewNative) rootView;

    return new CardProfileGuardianViewBinding((CardViewNative) rootView, listCard);
  }
}

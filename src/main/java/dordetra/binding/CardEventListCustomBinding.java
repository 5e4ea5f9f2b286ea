/*
 * Binds the card_event_list_custom_view layout, whose root view is the only bound view. The root
 * is cast to CardViewNative and exposed as cardView as well as through getRoot, and both refer to
 * one object.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.gmariotti.cardslib.library.view.CardViewNative;
import jumpforward.feature.dordetra.R;

public final class CardEventListCustomBinding implements ViewBinding {
  @NonNull
  private final CardViewNative root;

  @NonNull
  public final CardViewNative cardView;

  private CardEventListCustomBinding(@NonNull CardViewNative root,
      @NonNull CardViewNative cardView) {
    this.root = root;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardViewNative getRoot() {
    return root;
  }

  @NonNull
  public static CardEventListCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardEventListCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows parent for LayoutParams. The add happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_event_list_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardEventListCustomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CardViewNative fails here with ClassCastException; a null root is
    // already caught above.
    CardViewNative cardView = (CardViewNative) rootView;

    return new CardEventListCustomBinding((CardViewNative) rootView, cardView);
  }
}

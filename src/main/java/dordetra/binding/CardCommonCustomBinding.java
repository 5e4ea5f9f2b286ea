/*
 * Wraps the card_common_custom_view layout, whose root is itself a CardViewNative, so bind needs
 * no child lookups. It checks the root for null, casts it, and stores it both as root and as
 * cardView.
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

public final class CardCommonCustomBinding implements ViewBinding {
  @NonNull
  private final CardViewNative root;

  @NonNull
  public final CardViewNative cardView;

  private CardCommonCustomBinding(@NonNull CardViewNative root,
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
  public static CardCommonCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCommonCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent only supplying LayoutParams; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.card_common_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCommonCustomBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected explicitly
    // with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CardViewNative cardView = (CardViewNative) rootView;

    return new CardCommonCustomBinding((CardViewNative) rootView, cardView);
  }
}

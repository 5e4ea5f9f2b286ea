/*
 * Wraps the card_event_list_custom_view layout, whose root view is also its only bound view.
 * inflate builds the tree and passes it to bind, which casts the root once and stores that same
 * object as both getRoot and listCardId.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.dordetra.R;

public final class CardEventListCustomViewBinding implements ViewBinding {
  @NonNull
  private final CardViewNative rootView;

  @NonNull
  public final CardViewNative listCardId;

  private CardEventListCustomViewBinding(@NonNull CardViewNative rootView,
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
  public static CardEventListCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: with no parent the root is not added anywhere and gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardEventListCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // adding the root; the add below happens only on request, and then a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.card_event_list_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardEventListCustomViewBinding bind(@NonNull View rootView) {
    // A null root fails here, with message rootView, before the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only a CardViewNative root passes this cast; any other root throws ClassCastException.
    CardViewNative listCardId = (CardViewNative) rootView;

    return new CardEventListCustomViewBinding((CardViewNative) rootView, listCardId);
  }
}

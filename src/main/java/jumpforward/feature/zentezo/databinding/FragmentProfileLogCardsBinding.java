/*
 * Holds typed references into the profile log layout, whose root is a NotifyingScrollView
 * containing a linear layout, a main card and a placeholder frame. Both inflate methods end in
 * bind. bind finds three children by ID, takes the scroll view from the root itself, and
 * constructs the holder only when all lookups succeed; otherwise it throws naming the first
 * missing ID. rootView and cardLogScrollview are one object.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.NotifyingScrollView;

public final class FragmentProfileLogCardsBinding implements ViewBinding {
  @NonNull
  private final NotifyingScrollView rootView;

  @NonNull
  public final LinearLayout cardLogLinearLayout;

  @NonNull
  public final CardViewNative cardLogMain;

  /**
   * Set from the root in bind, so it is identical to rootView.
   */
  @NonNull
  public final NotifyingScrollView cardLogScrollview;

  @NonNull
  public final FrameLayout placeholderLayout;

  private FragmentProfileLogCardsBinding(@NonNull NotifyingScrollView rootView,
      @NonNull LinearLayout cardLogLinearLayout, @NonNull CardViewNative cardLogMain,
      @NonNull NotifyingScrollView cardLogScrollview, @NonNull FrameLayout placeholderLayout) {
    this.rootView = rootView;
    this.cardLogLinearLayout = cardLogLinearLayout;
    this.cardLogMain = cardLogMain;
    this.cardLogScrollview = cardLogScrollview;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public NotifyingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileLogCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileLogCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the inflated root reaches bind; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_log_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileLogCardsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups follow declaration order. With card_log_main and placeholder_layout both absent, for
    // example, the error names card_log_main.
    missingId: {
      id = R.id.card_log_linear_layout;
      LinearLayout cardLogLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLogLinearLayout == null) {
        break missingId;
      }

      id = R.id.card_log_main;
      CardViewNative cardLogMain = ViewBindings.findChildViewById(rootView, id);
      if (cardLogMain == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so the root is cast; a root of another
      // type throws ClassCastException.
      NotifyingScrollView cardLogScrollview = (NotifyingScrollView) rootView;

      id = R.id.placeholder_layout;
      FrameLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      return new FragmentProfileLogCardsBinding((NotifyingScrollView) rootView,
          cardLogLinearLayout, cardLogMain, cardLogScrollview, placeholderLayout);
    }
    // id holds the ID checked last, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_school_log_cards layout, whose root is a NotifyingScrollView.
 * inflate builds the tree and passes the root to bind. bind looks up the linear layout, the card
 * view and a placeholder frame among the root's children, and constructs the binding only when all
 * three are found. contentScroll is the root itself rather than a looked-up child.
 */
package app.ui.binding2;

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

public final class SchoolLogCardsBinding implements ViewBinding {
  @NonNull
  private final NotifyingScrollView rootView;

  @NonNull
  public final LinearLayout cardSchoolLogLinearLayout;

  @NonNull
  public final CardViewNative cardSchoolLogMain;

  @NonNull
  public final NotifyingScrollView contentScroll;

  @NonNull
  public final FrameLayout placeholderLayout;

  private SchoolLogCardsBinding(@NonNull NotifyingScrollView rootView,
      @NonNull LinearLayout cardSchoolLogLinearLayout, @NonNull CardViewNative cardSchoolLogMain,
      @NonNull NotifyingScrollView contentScroll, @NonNull FrameLayout placeholderLayout) {
    this.rootView = rootView;
    this.cardSchoolLogLinearLayout = cardSchoolLogLinearLayout;
    this.cardSchoolLogMain = cardSchoolLogMain;
    this.contentScroll = contentScroll;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public NotifyingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolLogCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolLogCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; parent affects only the root's layout params.
    View root = inflater.inflate(R.layout.fragment_school_log_cards, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolLogCardsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Lookups run in a fixed order, and a break leaves id holding the ID of the first view not
    // found.
    missingId: {
      id = R.id.card_school_log_linear_layout;
      LinearLayout cardSchoolLogLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardSchoolLogLinearLayout == null) {
        break missingId;
      }

      id = R.id.card_school_log_main;
      CardViewNative cardSchoolLogMain = ViewBindings.findChildViewById(rootView, id);
      if (cardSchoolLogMain == null) {
        break missingId;
      }

      // Cast after two lookups succeed; a root of another type throws ClassCastException here.
      NotifyingScrollView contentScroll = (NotifyingScrollView) rootView;

      id = R.id.placeholder_layout;
      FrameLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as contentScroll.
      return new SchoolLogCardsBinding((NotifyingScrollView) rootView, cardSchoolLogLinearLayout,
          cardSchoolLogMain, contentScroll, placeholderLayout);
    }
    // Example: if card_school_log_linear_layout and card_school_log_main exist but
    // placeholder_layout does not, id is R.id.placeholder_layout and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

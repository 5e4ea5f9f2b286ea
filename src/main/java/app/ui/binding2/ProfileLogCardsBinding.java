/*
 * Gives typed, non-null references to the views of fragment_profile_log_cards, whose root must be
 * a NotifyingScrollView. bind is reached directly or through either inflate overload. It finds
 * three child views by id, keeps the root as scrollView as well, and passes them to the private
 * constructor. The first id that finds nothing ends bind with a NullPointerException naming that
 * id.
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

public final class ProfileLogCardsBinding implements ViewBinding {
  @NonNull
  private final NotifyingScrollView root;

  @NonNull
  public final LinearLayout cardLogLinearLayout;

  @NonNull
  public final CardViewNative cardLogMain;

  /**
   * The same view as root, filled by casting rootView in bind.
   */
  @NonNull
  public final NotifyingScrollView scrollView;

  @NonNull
  public final FrameLayout placeholderLayout;

  private ProfileLogCardsBinding(@NonNull NotifyingScrollView root,
      @NonNull LinearLayout cardLogLinearLayout, @NonNull CardViewNative cardLogMain,
      @NonNull NotifyingScrollView scrollView, @NonNull FrameLayout placeholderLayout) {
    this.root = root;
    this.cardLogLinearLayout = cardLogLinearLayout;
    this.cardLogMain = cardLogMain;
    this.scrollView = scrollView;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public NotifyingScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ProfileLogCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLogCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind needs; parent
    // supplies only layout params.
    View root = inflater.inflate(R.layout.fragment_profile_log_cards, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLogCardsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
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

      // Cast after two lookups, so a root of the wrong type throws ClassCastException before
      // placeholder_layout is checked.
      NotifyingScrollView scrollView = (NotifyingScrollView) rootView;

      id = R.id.placeholder_layout;
      FrameLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      return new ProfileLogCardsBinding((NotifyingScrollView) rootView, cardLogLinearLayout,
          cardLogMain, scrollView, placeholderLayout);
    }
    // For example, if only placeholder_layout is missing, this yields a name ending in
    // id/placeholder_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

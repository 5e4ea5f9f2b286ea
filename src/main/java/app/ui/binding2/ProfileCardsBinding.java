/*
 * Gives typed, non-null references to the views of the fragment_profile_cards layout, whose root
 * must be a NotifyingScrollView. The inflate overloads build the tree and pass its root to bind.
 * bind finds seven child views by id in a fixed order, also keeps the root itself as scrollView,
 * and passes them all to the private constructor. A missing id ends bind with a
 * NullPointerException naming that id.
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

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.NotifyingScrollView;

public final class ProfileCardsBinding implements ViewBinding {
  @NonNull
  private final NotifyingScrollView root;

  @NonNull
  public final CardViewNative cardBottom;

  /**
   * Bound from R.id.cardCoreProgress, so the field name differs from the id; search the layout for
   * cardCoreProgress, not coreProgress.
   */
  @NonNull
  public final ProgressBarCircularIndeterminate coreProgress;

  @NonNull
  public final CardViewNative cardMiddle;

  @NonNull
  public final LinearLayout cardProfileLinearLayout;

  /**
   * The same view as root, obtained by casting rootView rather than by lookup.
   */
  @NonNull
  public final NotifyingScrollView scrollView;

  @NonNull
  public final CardViewNative cardTopGreen;

  @NonNull
  public final CardViewNative cardTopRed;

  @NonNull
  public final FrameLayout placeholderLayout;

  private ProfileCardsBinding(@NonNull NotifyingScrollView root,
      @NonNull CardViewNative cardBottom, @NonNull ProgressBarCircularIndeterminate coreProgress,
      @NonNull CardViewNative cardMiddle, @NonNull LinearLayout cardProfileLinearLayout,
      @NonNull NotifyingScrollView scrollView, @NonNull CardViewNative cardTopGreen,
      @NonNull CardViewNative cardTopRed, @NonNull FrameLayout placeholderLayout) {
    this.root = root;
    this.cardBottom = cardBottom;
    this.coreProgress = coreProgress;
    this.cardMiddle = cardMiddle;
    this.cardProfileLinearLayout = cardProfileLinearLayout;
    this.scrollView = scrollView;
    this.cardTopGreen = cardTopGreen;
    this.cardTopRed = cardTopRed;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public NotifyingScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ProfileCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent contributes only layout params and bind receives the
    // layout's own root; attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_profile_cards, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.card_bottom;
      CardViewNative cardBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      // If card_bottom was found but this view is missing, the message names cardCoreProgress, the
      // id, not the field name.
      id = R.id.cardCoreProgress;
      ProgressBarCircularIndeterminate coreProgress = ViewBindings.findChildViewById(rootView, id);
      if (coreProgress == null) {
        break missingId;
      }

      id = R.id.card_middle;
      CardViewNative cardMiddle = ViewBindings.findChildViewById(rootView, id);
      if (cardMiddle == null) {
        break missingId;
      }

      id = R.id.card_profile_linear_layout;
      LinearLayout cardProfileLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardProfileLinearLayout == null) {
        break missingId;
      }

      // Cast after four lookups, so a root that is not a NotifyingScrollView throws
      // ClassCastException here before card_top_green, card_top_red and placeholder_layout are
      // checked.
      NotifyingScrollView scrollView = (NotifyingScrollView) rootView;

      id = R.id.card_top_green;
      CardViewNative cardTopGreen = ViewBindings.findChildViewById(rootView, id);
      if (cardTopGreen == null) {
        break missingId;
      }

      id = R.id.card_top_red;
      CardViewNative cardTopRed = ViewBindings.findChildViewById(rootView, id);
      if (cardTopRed == null) {
        break missingId;
      }

      id = R.id.placeholder_layout;
      FrameLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      return new ProfileCardsBinding((NotifyingScrollView) rootView, cardBottom, coreProgress,
          cardMiddle, cardProfileLinearLayout, scrollView, cardTopGreen, cardTopRed,
          placeholderLayout);
    }
    // Converts the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

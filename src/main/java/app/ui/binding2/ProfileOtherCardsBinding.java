/*
 * Gives typed access to the fragment_profile_other_cards layout, whose root is a
 * NotifyingScrollView. inflate creates the tree and defers to bind. bind finds the linear layout,
 * the card view, the progress indicator and a placeholder frame among the root's children, in that
 * order, and builds the binding only if all four are present. contentScroll is not searched for:
 * it is the root, so contentScroll and getRoot return one object.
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

public final class ProfileOtherCardsBinding implements ViewBinding {
  @NonNull
  private final NotifyingScrollView rootView;

  @NonNull
  public final LinearLayout cardOtherLinearLayout;

  @NonNull
  public final CardViewNative cardOtherMain;

  @NonNull
  public final ProgressBarCircularIndeterminate cardOtherProgress;

  @NonNull
  public final NotifyingScrollView contentScroll;

  @NonNull
  public final FrameLayout placeholderLayout;

  private ProfileOtherCardsBinding(@NonNull NotifyingScrollView rootView,
      @NonNull LinearLayout cardOtherLinearLayout, @NonNull CardViewNative cardOtherMain,
      @NonNull ProgressBarCircularIndeterminate cardOtherProgress,
      @NonNull NotifyingScrollView contentScroll, @NonNull FrameLayout placeholderLayout) {
    this.rootView = rootView;
    this.cardOtherLinearLayout = cardOtherLinearLayout;
    this.cardOtherMain = cardOtherMain;
    this.cardOtherProgress = cardOtherProgress;
    this.contentScroll = contentScroll;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public NotifyingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileOtherCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileOtherCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; parent only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_profile_other_cards, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileOtherCardsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // The first null lookup ends the block with id still set to that view's ID; later views are
    // not searched.
    missingId: {
      id = R.id.card_other_linear_layout;
      LinearLayout cardOtherLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardOtherLinearLayout == null) {
        break missingId;
      }

      id = R.id.card_other_main;
      CardViewNative cardOtherMain = ViewBindings.findChildViewById(rootView, id);
      if (cardOtherMain == null) {
        break missingId;
      }

      id = R.id.cardOtherProgress;
      ProgressBarCircularIndeterminate cardOtherProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardOtherProgress == null) {
        break missingId;
      }

      // Cast after three successful lookups. If the root is not a NotifyingScrollView, this throws
      // ClassCastException instead of reporting a missing ID.
      NotifyingScrollView contentScroll = (NotifyingScrollView) rootView;

      id = R.id.placeholder_layout;
      FrameLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new ProfileOtherCardsBinding((NotifyingScrollView) rootView, cardOtherLinearLayout,
          cardOtherMain, cardOtherProgress, contentScroll, placeholderLayout);
    }
    // Example: with card_other_linear_layout, card_other_main and cardOtherProgress found but
    // placeholder_layout absent, id equals R.id.placeholder_layout. That ID's full resource name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

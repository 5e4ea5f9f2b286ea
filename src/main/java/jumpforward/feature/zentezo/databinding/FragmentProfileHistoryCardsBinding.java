/*
 * Holds typed references into the profile history layout, whose root is a NotifyingScrollView
 * containing a linear layout, a main card, a progress indicator and a placeholder frame. inflate
 * delegates to bind. bind finds four children by ID, takes the scroll view from the root itself,
 * and constructs the holder only when every lookup succeeds; otherwise it throws with the first
 * missing ID's name. rootView and cardHistoryScrollview point at the same object.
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

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.NotifyingScrollView;

public final class FragmentProfileHistoryCardsBinding implements ViewBinding {
  @NonNull
  private final NotifyingScrollView rootView;

  @NonNull
  public final LinearLayout cardHistoryLinearLayout;

  @NonNull
  public final CardViewNative cardHistoryMain;

  @NonNull
  public final ProgressBarCircularIndeterminate cardHistoryProgress;

  /**
   * The same object as rootView, because bind fills both from the root.
   */
  @NonNull
  public final NotifyingScrollView cardHistoryScrollview;

  @NonNull
  public final FrameLayout placeholderLayout;

  /**
   * Private, so every instance comes through bind with all views already resolved.
   */
  private FragmentProfileHistoryCardsBinding(@NonNull NotifyingScrollView rootView,
      @NonNull LinearLayout cardHistoryLinearLayout, @NonNull CardViewNative cardHistoryMain,
      @NonNull ProgressBarCircularIndeterminate cardHistoryProgress,
      @NonNull NotifyingScrollView cardHistoryScrollview, @NonNull FrameLayout placeholderLayout) {
    this.rootView = rootView;
    this.cardHistoryLinearLayout = cardHistoryLinearLayout;
    this.cardHistoryMain = cardHistoryMain;
    this.cardHistoryProgress = cardHistoryProgress;
    this.cardHistoryScrollview = cardHistoryScrollview;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public NotifyingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileHistoryCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileHistoryCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the call returns the inflated root for bind; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_history_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileHistoryCardsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Checks run in declaration order. If card_history_main and placeholder_layout are both
    // absent, for example, the message names card_history_main.
    missingId: {
      id = R.id.card_history_linear_layout;
      LinearLayout cardHistoryLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardHistoryLinearLayout == null) {
        break missingId;
      }

      id = R.id.card_history_main;
      CardViewNative cardHistoryMain = ViewBindings.findChildViewById(rootView, id);
      if (cardHistoryMain == null) {
        break missingId;
      }

      id = R.id.cardHistoryProgress;
      ProgressBarCircularIndeterminate cardHistoryProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardHistoryProgress == null) {
        break missingId;
      }

      // Cast instead of looked up, since findChildViewById searches only below the root. Any other
      // root type throws ClassCastException here.
      NotifyingScrollView cardHistoryScrollview = (NotifyingScrollView) rootView;

      id = R.id.placeholder_layout;
      FrameLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      return new FragmentProfileHistoryCardsBinding((NotifyingScrollView) rootView,
          cardHistoryLinearLayout, cardHistoryMain, cardHistoryProgress, cardHistoryScrollview,
          placeholderLayout);
    }
    // Each id assignment comes just before its check, so id names the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

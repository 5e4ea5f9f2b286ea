/*
 * Holds typed references into the club profile layout, whose root is a NotifyingScrollView
 * containing top and bottom cards, a progress indicator, a linear layout, two title texts and a
 * placeholder frame. inflate builds the layout and defers to bind. bind finds seven children by ID
 * and takes the scroll view from the root itself. It builds the instance only when every lookup
 * succeeds; otherwise it throws with the name of the first missing ID. Because of this, rootView
 * and cardScrollview refer to the same object.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.NotifyingScrollView;

public final class FragmentClubProfileCardsBinding implements ViewBinding {
  @NonNull
  private final NotifyingScrollView rootView;

  @NonNull
  public final CardViewNative cardBottom;

  @NonNull
  public final ProgressBarCircularIndeterminate cardCoreProgress;

  @NonNull
  public final LinearLayout cardProfileLinearLayout;

  /**
   * Refers to the same object as rootView, because bind fills both from the root.
   */
  @NonNull
  public final NotifyingScrollView cardScrollview;

  @NonNull
  public final CardViewNative cardTop;

  @NonNull
  public final TextView clubDetailsTitle;

  @NonNull
  public final TextView coachInfoTitle;

  @NonNull
  public final FrameLayout placeholderLayout;

  /**
   * Private, so every instance comes from bind with all eight views already resolved.
   */
  private FragmentClubProfileCardsBinding(@NonNull NotifyingScrollView rootView,
      @NonNull CardViewNative cardBottom,
      @NonNull ProgressBarCircularIndeterminate cardCoreProgress,
      @NonNull LinearLayout cardProfileLinearLayout,
      @NonNull NotifyingScrollView cardScrollview,
      @NonNull CardViewNative cardTop, @NonNull TextView clubDetailsTitle,
      @NonNull TextView coachInfoTitle, @NonNull FrameLayout placeholderLayout) {
    this.rootView = rootView;
    this.cardBottom = cardBottom;
    this.cardCoreProgress = cardCoreProgress;
    this.cardProfileLinearLayout = cardProfileLinearLayout;
    this.cardScrollview = cardScrollview;
    this.cardTop = cardTop;
    this.clubDetailsTitle = clubDetailsTitle;
    this.coachInfoTitle = coachInfoTitle;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public NotifyingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClubProfileCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClubProfileCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call, so it returns the inflated root for bind; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_club_profile_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClubProfileCardsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The checks run in declaration order. If card_top and placeholder_layout are both absent, for
    // example, the message names card_top, because the block is left at the first failure.
    missingId: {
      id = R.id.card_bottom;
      CardViewNative cardBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      id = R.id.cardCoreProgress;
      ProgressBarCircularIndeterminate cardCoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardCoreProgress == null) {
        break missingId;
      }

      id = R.id.card_profile_linear_layout;
      LinearLayout cardProfileLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardProfileLinearLayout == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, and this view is the root itself, so it
      // is taken by a cast rather than looked up. A root of any other type throws
      // ClassCastException instead of the missing-view exception.
      NotifyingScrollView cardScrollview = (NotifyingScrollView) rootView;

      id = R.id.card_top;
      CardViewNative cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      id = R.id.club_details_title;
      TextView clubDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (clubDetailsTitle == null) {
        break missingId;
      }

      id = R.id.coach_info_title;
      TextView coachInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (coachInfoTitle == null) {
        break missingId;
      }

      id = R.id.placeholder_layout;
      FrameLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, which keeps every @NonNull field
      // true.
      return new FragmentClubProfileCardsBinding((NotifyingScrollView) rootView, cardBottom,
          cardCoreProgress, cardProfileLinearLayout, cardScrollview, cardTop, clubDetailsTitle,
          coachInfoTitle, placeholderLayout);
    }
    // id holds the ID of the lookup that failed, because each assignment comes just before its
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

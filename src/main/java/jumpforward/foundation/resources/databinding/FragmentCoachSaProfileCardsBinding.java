/*
 * Binds fragment_coach_sa_profile_cards, whose root is a NotifyingScrollView. bind looks up
 * card_bottom, cardCoreProgress, card_profile_linear_layout, card_top and placeholder_layout, in
 * that order, beneath the root. It stops at the first one that is absent and throws a
 * NullPointerException carrying that view's resource name. cardScrollview is not looked up; it is
 * the root itself. Every field is final and set once in the private constructor.
 */
package jumpforward.foundation.resources.databinding;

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

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.NotifyingScrollView;

public final class FragmentCoachSaProfileCardsBinding implements ViewBinding {
  @NonNull
  private final NotifyingScrollView rootView;

  @NonNull
  public final CardViewNative cardBottom;

  @NonNull
  public final ProgressBarCircularIndeterminate cardCoreProgress;

  @NonNull
  public final LinearLayout cardProfileLinearLayout;

  /**
   * Points to the same object that getRoot returns, so changes made through either reach the same
   * view.
   */
  @NonNull
  public final NotifyingScrollView cardScrollview;

  @NonNull
  public final CardViewNative cardTop;

  @NonNull
  public final FrameLayout placeholderLayout;

  private FragmentCoachSaProfileCardsBinding(@NonNull NotifyingScrollView rootView,
      @NonNull CardViewNative cardBottom,
      @NonNull ProgressBarCircularIndeterminate cardCoreProgress,
      @NonNull LinearLayout cardProfileLinearLayout,
      @NonNull NotifyingScrollView cardScrollview, @NonNull CardViewNative cardTop,
      @NonNull FrameLayout placeholderLayout) {
    this.rootView = rootView;
    this.cardBottom = cardBottom;
    this.cardCoreProgress = cardCoreProgress;
    this.cardProfileLinearLayout = cardProfileLinearLayout;
    this.cardScrollview = cardScrollview;
    this.cardTop = cardTop;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public NotifyingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachSaProfileCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachSaProfileCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only gives layout params, and addView below
    // attaches when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coach_sa_profile_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachSaProfileCardsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the most recent lookup, which is the one the throw below reports
    // when a break happens.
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

      // findChildViewById searches only below the view it is given, so the root can never be found
      // by its own id. It is taken by cast instead, and id is left alone because this step cannot
      // break out of the block.
      NotifyingScrollView cardScrollview = (NotifyingScrollView) rootView;

      id = R.id.card_top;
      CardViewNative cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      id = R.id.placeholder_layout;
      FrameLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both casts give the same object.
      return new FragmentCoachSaProfileCardsBinding((NotifyingScrollView) rootView, cardBottom,
          cardCoreProgress, cardProfileLinearLayout, cardScrollview, cardTop, placeholderLayout);
    }
    // Example: if card_top is missing, every earlier lookup succeeded and id equals R.id.card_top,
    // so its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

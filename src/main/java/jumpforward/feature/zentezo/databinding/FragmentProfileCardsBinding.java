/*
 * Holds typed references into the profile layout, whose root is a NotifyingScrollView containing a
 * bottom, a middle and two top cards, a progress indicator, a linear layout and a placeholder
 * frame. Both inflate methods end in bind. bind resolves seven children by ID, takes the scroll
 * view from the root itself, and builds the instance only when every lookup succeeds. Otherwise it
 * throws with the resource name of the first missing ID. rootView and cardScrollview therefore
 * always refer to one object.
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

public final class FragmentProfileCardsBinding implements ViewBinding {
  @NonNull
  private final NotifyingScrollView rootView;

  @NonNull
  public final CardViewNative cardBottom;

  @NonNull
  public final ProgressBarCircularIndeterminate cardCoreProgress;

  @NonNull
  public final CardViewNative cardMiddle;

  @NonNull
  public final LinearLayout cardProfileLinearLayout;

  /**
   * Set from the root in bind, so it is identical to rootView.
   */
  @NonNull
  public final NotifyingScrollView cardScrollview;

  @NonNull
  public final CardViewNative cardTopGreen;

  @NonNull
  public final CardViewNative cardTopRed;

  @NonNull
  public final FrameLayout placeholderLayout;

  /**
   * Private, so instances exist only after bind has resolved all eight views.
   */
  private FragmentProfileCardsBinding(@NonNull NotifyingScrollView rootView,
      @NonNull CardViewNative cardBottom,
      @NonNull ProgressBarCircularIndeterminate cardCoreProgress,
      @NonNull CardViewNative cardMiddle, @NonNull LinearLayout cardProfileLinearLayout,
      @NonNull NotifyingScrollView cardScrollview, @NonNull CardViewNative cardTopGreen,
      @NonNull CardViewNative cardTopRed, @NonNull FrameLayout placeholderLayout) {
    this.rootView = rootView;
    this.cardBottom = cardBottom;
    this.cardCoreProgress = cardCoreProgress;
    this.cardMiddle = cardMiddle;
    this.cardProfileLinearLayout = cardProfileLinearLayout;
    this.cardScrollview = cardScrollview;
    this.cardTopGreen = cardTopGreen;
    this.cardTopRed = cardTopRed;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public NotifyingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call, so it returns the inflated root for bind;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_profile_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileCardsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups follow declaration order. With card_middle and card_top_red both absent, for
    // example, the error names card_middle, since the block is left at the first failure.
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

      // The child lookup searches only beneath the root, so the root is cast here rather than
      // found by ID. A root of another type throws ClassCastException rather than the missing-view
      // exception.
      NotifyingScrollView cardScrollview = (NotifyingScrollView) rootView;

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

      // Reached only when all seven lookups returned non-null, so every @NonNull field holds.
      return new FragmentProfileCardsBinding((NotifyingScrollView) rootView, cardBottom,
          cardCoreProgress, cardMiddle, cardProfileLinearLayout, cardScrollview, cardTopGreen,
          cardTopRed, placeholderLayout);
    }
    // id was set just before the failed check, so this names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

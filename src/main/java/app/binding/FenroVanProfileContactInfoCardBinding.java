/*
 * Inflates the fragment_student_athlete_profile_contact_info_card layout, whose root is a
 * NotifyingScrollView, and binds nine views by ID plus that root. The views are looked up in a
 * fixed order. scrollView is the root cast in place, so it and getRoot return the same object.
 * bind stops at the first missing view with a NullPointerException naming it, so no instance is
 * built from an incomplete tree.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import it.gmariotti.cardslib.library.view.CardViewNative;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.resources.widget.NotifyingScrollView;


/**
 * The private constructor and the throwing bind together make every public field non-null on any
 * instance.
 */
public final class FenroVanProfileContactInfoCardBinding implements RootViewProvider {
  @NonNull
  private final NotifyingScrollView root;

  @NonNull
  public final CardViewNative cardBottom;

  @NonNull
  public final CardViewNative cardCenter;

  @NonNull
  public final LinearLayout cardProfileLinearLayout;

  /**
   * Not a child view: bind fills it with the root cast to NotifyingScrollView.
   */
  @NonNull
  public final NotifyingScrollView scrollView;

  @NonNull
  public final CardViewNative cardTop;

  @NonNull
  public final TextView myProfileAddressTitle;

  @NonNull
  public final TextView myProfileEmailTitle;

  @NonNull
  public final TextView myProfilePhoneTitle;

  @NonNull
  public final ProgressBarCircularIndeterminate myProfileProgress;

  @NonNull
  public final FrameLayout placeholderLayout;

  /**
   * Three CardViewNative parameters sit side by side here, so a reordering that swaps them still
   * compiles. Keep the order in step with bind.
   */
  private FenroVanProfileContactInfoCardBinding(@NonNull NotifyingScrollView root,
      @NonNull CardViewNative cardBottom, @NonNull CardViewNative cardCenter,
      @NonNull LinearLayout cardProfileLinearLayout, @NonNull NotifyingScrollView scrollView,
      @NonNull CardViewNative cardTop, @NonNull TextView myProfileAddressTitle,
      @NonNull TextView myProfileEmailTitle, @NonNull TextView myProfilePhoneTitle,
      @NonNull ProgressBarCircularIndeterminate myProfileProgress,
      @NonNull FrameLayout placeholderLayout) {
    this.root = root;
    this.cardBottom = cardBottom;
    this.cardCenter = cardCenter;
    this.cardProfileLinearLayout = cardProfileLinearLayout;
    this.scrollView = scrollView;
    this.cardTop = cardTop;
    this.myProfileAddressTitle = myProfileAddressTitle;
    this.myProfileEmailTitle = myProfileEmailTitle;
    this.myProfilePhoneTitle = myProfilePhoneTitle;
    this.myProfileProgress = myProfileProgress;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public NotifyingScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FenroVanProfileContactInfoCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenroVanProfileContactInfoCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded false, so the result is the layout root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.fragment_student_athlete_profile_contact_info_card, parent, false);
    // Dereferences parent, which must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenroVanProfileContactInfoCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits by return on success or by break on the first null. id is set just
    // before each lookup, so it always names the one that broke.
    missingId: {
      id = R.id.card_bottom;
      CardViewNative cardBottom = ViewFinder.findViewByIdRecursive(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      id = R.id.card_center;
      CardViewNative cardCenter = ViewFinder.findViewByIdRecursive(rootView, id);
      if (cardCenter == null) {
        break missingId;
      }

      // This is looked up before the root cast below. On a root of the wrong type, a missing
      // card_profile_linear_layout, card_bottom or card_center is therefore reported as a missing
      // ID, not as a ClassCastException.
      id = R.id.card_profile_linear_layout;
      LinearLayout cardProfileLinearLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (cardProfileLinearLayout == null) {
        break missingId;
      }

      // Every lookup after this line runs only if rootView really is a NotifyingScrollView.
      NotifyingScrollView scrollView = (NotifyingScrollView) rootView;

      id = R.id.card_top;
      CardViewNative cardTop = ViewFinder.findViewByIdRecursive(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      id = R.id.my_profile_address_title;
      TextView myProfileAddressTitle = ViewFinder.findViewByIdRecursive(rootView, id);
      if (myProfileAddressTitle == null) {
        break missingId;
      }

      id = R.id.my_profile_email_title;
      TextView myProfileEmailTitle = ViewFinder.findViewByIdRecursive(rootView, id);
      if (myProfileEmailTitle == null) {
        break missingId;
      }

      id = R.id.my_profile_phone_title;
      TextView myProfilePhoneTitle = ViewFinder.findViewByIdRecursive(rootView, id);
      if (myProfilePhoneTitle == null) {
        break missingId;
      }

      id = R.id.myProfileProgress;
      ProgressBarCircularIndeterminate myProfileProgress = ViewFinder.findViewByIdRecursive(rootView, id);
      if (myProfileProgress == null) {
        break missingId;
      }

      id = R.id.placeholder_layout;
      FrameLayout placeholderLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new FenroVanProfileContactInfoCardBinding((NotifyingScrollView) rootView,
          cardBottom, cardCenter, cardProfileLinearLayout, scrollView, cardTop, myProfileAddressTitle,
          myProfileEmailTitle, myProfilePhoneTitle, myProfileProgress, placeholderLayout);
    }
    // getResourceName gives a name such as one ending in id/card_top, so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

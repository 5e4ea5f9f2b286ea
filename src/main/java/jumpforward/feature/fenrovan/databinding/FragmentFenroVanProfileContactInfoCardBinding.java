/*
 * Binds the views of the fragment_student_athlete_profile_contact_info_card layout: a
 * NotifyingScrollView root holding top, center and bottom CardViewNative cards, three title
 * TextViews, a circular progress bar and a placeholder frame. inflate produces the tree and
 * delegates to bind. bind resolves every required child in a fixed order and either returns a
 * complete instance or throws for the first ID it cannot find. The fields are final and set once
 * in the private constructor, so each reference stays with the tree it came from.
 */
package jumpforward.feature.fenrovan.databinding;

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

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.resources.widget.NotifyingScrollView;

public final class FragmentFenroVanProfileContactInfoCardBinding implements ViewBinding {
  @NonNull
  private final NotifyingScrollView rootView;

  @NonNull
  public final CardViewNative cardBottom;

  @NonNull
  public final CardViewNative cardCenter;

  @NonNull
  public final LinearLayout cardProfileLinearLayout;

  /**
   * Holds the same view as the private root; bind fills it by casting rather than by lookup.
   */
  @NonNull
  public final NotifyingScrollView cardScrollview;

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
   * Takes the root twice, once as rootView and once as cardScrollview, so both names point at one
   * view.
   */
  private FragmentFenroVanProfileContactInfoCardBinding(@NonNull NotifyingScrollView rootView,
      @NonNull CardViewNative cardBottom, @NonNull CardViewNative cardCenter,
      @NonNull LinearLayout cardProfileLinearLayout, @NonNull NotifyingScrollView cardScrollview,
      @NonNull CardViewNative cardTop, @NonNull TextView myProfileAddressTitle,
      @NonNull TextView myProfileEmailTitle, @NonNull TextView myProfilePhoneTitle,
      @NonNull ProgressBarCircularIndeterminate myProfileProgress,
      @NonNull FrameLayout placeholderLayout) {
    this.rootView = rootView;
    this.cardBottom = cardBottom;
    this.cardCenter = cardCenter;
    this.cardProfileLinearLayout = cardProfileLinearLayout;
    this.cardScrollview = cardScrollview;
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
    return rootView;
  }

  @NonNull
  public static FragmentFenroVanProfileContactInfoCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container; the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenroVanProfileContactInfoCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_student_athlete_profile_contact_info_card, parent, false);
    // Attaching happens only after inflation has returned the bare layout root, so bind receives
    // that root whatever attachToParent is.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenroVanProfileContactInfoCardBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the constructor and falls through to the throw. Only
    // reaching the return inside the block yields a binding.
    missingId: {
      id = R.id.card_bottom;
      // Null if no view below rootView carries this ID, which triggers the break.
      CardViewNative cardBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      id = R.id.card_center;
      CardViewNative cardCenter = ViewBindings.findChildViewById(rootView, id);
      if (cardCenter == null) {
        break missingId;
      }

      id = R.id.card_profile_linear_layout;
      LinearLayout cardProfileLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardProfileLinearLayout == null) {
        break missingId;
      }

      // Reached only once card_bottom, card_center and card_profile_linear_layout are found. A
      // root that is not a NotifyingScrollView therefore shows up here as a ClassCastException
      // rather than as a missing ID.
      NotifyingScrollView cardScrollview = (NotifyingScrollView) rootView;

      id = R.id.card_top;
      CardViewNative cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      id = R.id.my_profile_address_title;
      TextView myProfileAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (myProfileAddressTitle == null) {
        break missingId;
      }

      id = R.id.my_profile_email_title;
      TextView myProfileEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (myProfileEmailTitle == null) {
        break missingId;
      }

      id = R.id.my_profile_phone_title;
      TextView myProfilePhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (myProfilePhoneTitle == null) {
        break missingId;
      }

      id = R.id.myProfileProgress;
      ProgressBarCircularIndeterminate myProfileProgress = ViewBindings.findChildViewById(rootView, id);
      if (myProfileProgress == null) {
        break missingId;
      }

      id = R.id.placeholder_layout;
      FrameLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      return new FragmentFenroVanProfileContactInfoCardBinding((NotifyingScrollView) rootView,
          cardBottom, cardCenter, cardProfileLinearLayout, cardScrollview, cardTop,
          myProfileAddressTitle, myProfileEmailTitle, myProfilePhoneTitle, myProfileProgress,
          placeholderLayout);
    }
    // id still holds the value set just before the failed lookup, and its resource name becomes
    // part of the message. For example, it is R.id.my_profile_email_title if that TextView is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

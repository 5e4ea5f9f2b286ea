/*
 * Wraps the fragment_school_profile_cards view tree: a NotifyingScrollView root holding two
 * CardViewNative cards, a circular progress indicator, two title TextViews, a LinearLayout and a
 * placeholder FrameLayout. Both inflate overloads feed the inflated root into bind. bind searches
 * for seven children one by one, casts the root, and only when all are found builds the binding
 * through the private constructor. The first child not found ends binding with a
 * NullPointerException whose message names that child's resource.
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

/**
 * A view binding for fragment_school_profile_cards.xml
 */
@SuppressWarnings("nullness")
public final class FragmentSchoolProfileCardsBinding implements ViewBinding {
  @NonNull
  private final NotifyingScrollView rootView;

  @NonNull
  public final CardViewNative cardBottom;

  @NonNull
  public final ProgressBarCircularIndeterminate cardCoreProgress;

  @NonNull
  public final LinearLayout cardProfileLinearLayout;

  /**
   * Holds the same object as rootView, since both come from the root view passed to bind.
   */
  @NonNull
  public final NotifyingScrollView cardScrollview;

  @NonNull
  public final CardViewNative cardTop;

  @NonNull
  public final TextView coachInfoTitle;

  @NonNull
  public final FrameLayout placeholderLayout;

  @NonNull
  public final TextView schoolDetailsTitle;

  private FragmentSchoolProfileCardsBinding(@NonNull NotifyingScrollView rootView,
      @NonNull CardViewNative cardBottom,
      @NonNull ProgressBarCircularIndeterminate cardCoreProgress,
      @NonNull LinearLayout cardProfileLinearLayout, @NonNull NotifyingScrollView cardScrollview,
      @NonNull CardViewNative cardTop, @NonNull TextView coachInfoTitle,
      @NonNull FrameLayout placeholderLayout, @NonNull TextView schoolDetailsTitle) {
    this.rootView = rootView;
    this.cardBottom = cardBottom;
    this.cardCoreProgress = cardCoreProgress;
    this.cardProfileLinearLayout = cardProfileLinearLayout;
    this.cardScrollview = cardScrollview;
    this.cardTop = cardTop;
    this.coachInfoTitle = coachInfoTitle;
    this.placeholderLayout = placeholderLayout;
    this.schoolDetailsTitle = schoolDetailsTitle;
  }

  @Override
  @NonNull
  public NotifyingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolProfileCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolProfileCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to produce layout params for the root; attaching happens
    // separately afterward.
    View root = inflater.inflate(R.layout.fragment_school_profile_cards, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolProfileCardsBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field-name order, each setting id before its search; because the block
    // stops at the first miss, only one view is reported. For example, if both card_top and
    // coach_info_title are absent, the message names card_top alone.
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

      // Throws ClassCastException when the root is not a NotifyingScrollView; by this point the
      // first three lookups have already succeeded.
      NotifyingScrollView cardScrollview = (NotifyingScrollView) rootView;

      id = R.id.card_top;
      CardViewNative cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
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

      id = R.id.school_details_title;
      TextView schoolDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (schoolDetailsTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once through cardScrollview, both pointing
      // to the same view.
      return new FragmentSchoolProfileCardsBinding((NotifyingScrollView) rootView, cardBottom,
          cardCoreProgress, cardProfileLinearLayout, cardScrollview, cardTop, coachInfoTitle,
          placeholderLayout, schoolDetailsTitle);
    }
    // Reached only through a break, so id holds the ID of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

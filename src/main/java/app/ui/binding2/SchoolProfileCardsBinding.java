/*
 * Holds typed references to the fragment_school_profile_cards layout: a NotifyingScrollView root
 * containing a top and a bottom card, a progress indicator, a linear layout, two title texts and a
 * placeholder frame. inflate creates the tree and calls bind. bind resolves seven children in a
 * fixed order, starting with card_bottom and ending with school_details_title, and throws
 * NullPointerException naming the first one absent. contentScroll is the root itself, not a
 * looked-up child.
 */
package app.ui.binding2;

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

public final class SchoolProfileCardsBinding implements ViewBinding {
  @NonNull
  private final NotifyingScrollView rootView;

  @NonNull
  public final CardViewNative cardBottom;

  @NonNull
  public final ProgressBarCircularIndeterminate cardCoreProgress;

  @NonNull
  public final LinearLayout cardProfileLinearLayout;

  @NonNull
  public final NotifyingScrollView contentScroll;

  @NonNull
  public final CardViewNative cardTop;

  @NonNull
  public final TextView coachInfoTitle;

  @NonNull
  public final FrameLayout placeholderLayout;

  @NonNull
  public final TextView schoolDetailsTitle;

  private SchoolProfileCardsBinding(@NonNull NotifyingScrollView rootView,
      @NonNull CardViewNative cardBottom,
      @NonNull ProgressBarCircularIndeterminate cardCoreProgress,
      @NonNull LinearLayout cardProfileLinearLayout, @NonNull NotifyingScrollView contentScroll,
      @NonNull CardViewNative cardTop, @NonNull TextView coachInfoTitle,
      @NonNull FrameLayout placeholderLayout, @NonNull TextView schoolDetailsTitle) {
    this.rootView = rootView;
    this.cardBottom = cardBottom;
    this.cardCoreProgress = cardCoreProgress;
    this.cardProfileLinearLayout = cardProfileLinearLayout;
    this.contentScroll = contentScroll;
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
  public static SchoolProfileCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolProfileCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; the root is added to it below only
    // on request.
    View root = inflater.inflate(R.layout.fragment_school_profile_cards, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolProfileCardsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Each lookup writes its ID into id before searching, so a break always reports the view that
    // failed, and later lookups are skipped.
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

      // Taken by cast after three successful lookups, because the child search does not match the
      // root. A wrong root type throws ClassCastException here.
      NotifyingScrollView contentScroll = (NotifyingScrollView) rootView;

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

      // Reached only when all seven lookups returned views.
      return new SchoolProfileCardsBinding((NotifyingScrollView) rootView, cardBottom,
          cardCoreProgress, cardProfileLinearLayout, contentScroll, cardTop, coachInfoTitle,
          placeholderLayout, schoolDetailsTitle);
    }
    // Example: if coach_info_title is missing after card_bottom, cardCoreProgress,
    // card_profile_linear_layout and card_top were found, id equals R.id.coach_info_title.
    // placeholder_layout and school_details_title are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

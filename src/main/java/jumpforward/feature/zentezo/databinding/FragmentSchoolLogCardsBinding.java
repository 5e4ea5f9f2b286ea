/*
 * Wraps the fragment_school_log_cards view tree, whose root is a NotifyingScrollView holding a
 * LinearLayout, a CardViewNative and a placeholder FrameLayout. Either inflate overload passes the
 * inflated root to bind. bind looks up the three children, casts the root and hands everything to
 * the private constructor. If a child is absent, bind throws a NullPointerException naming that
 * child's resource instead of returning a partly filled binding.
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

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.NotifyingScrollView;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * set once.
 */
@SuppressWarnings("nullness")
public final class FragmentSchoolLogCardsBinding implements ViewBinding {
  @NonNull
  private final NotifyingScrollView rootView;

  @NonNull
  public final LinearLayout cardSchoolLogLinearLayout;

  @NonNull
  public final CardViewNative cardSchoolLogMain;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final NotifyingScrollView cardSchoolLogScrollview;

  @NonNull
  public final FrameLayout placeholderLayout;

  private FragmentSchoolLogCardsBinding(@NonNull NotifyingScrollView rootView,
      @NonNull LinearLayout cardSchoolLogLinearLayout, @NonNull CardViewNative cardSchoolLogMain,
      @NonNull NotifyingScrollView cardSchoolLogScrollview,
      @NonNull FrameLayout placeholderLayout) {
    this.rootView = rootView;
    this.cardSchoolLogLinearLayout = cardSchoolLogLinearLayout;
    this.cardSchoolLogMain = cardSchoolLogMain;
    this.cardSchoolLogScrollview = cardSchoolLogScrollview;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public NotifyingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolLogCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolLogCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the root gets parent-based layout params; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_school_log_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolLogCardsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as card_school_log_linear_layout, card_school_log_main, then placeholder_layout,
    // each storing its ID in id first; the first null result breaks out, leaving that ID for the
    // error message.
    missingId: {
      id = R.id.card_school_log_linear_layout;
      LinearLayout cardSchoolLogLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardSchoolLogLinearLayout == null) {
        break missingId;
      }

      id = R.id.card_school_log_main;
      CardViewNative cardSchoolLogMain = ViewBindings.findChildViewById(rootView, id);
      if (cardSchoolLogMain == null) {
        break missingId;
      }

      // Runs between the lookups, so a root of the wrong type throws ClassCastException before
      // placeholder_layout is searched.
      NotifyingScrollView cardSchoolLogScrollview = (NotifyingScrollView) rootView;

      id = R.id.placeholder_layout;
      FrameLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      return new FragmentSchoolLogCardsBinding((NotifyingScrollView) rootView,
          cardSchoolLogLinearLayout, cardSchoolLogMain, cardSchoolLogScrollview, placeholderLayout);
    }
    // Converts the last stored ID to its resource name, such as one ending in
    // ":id/placeholder_layout" when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

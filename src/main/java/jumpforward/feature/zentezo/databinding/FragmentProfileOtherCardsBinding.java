/*
 * Wraps the view tree of the fragment_profile_other_cards layout so callers reach its widgets
 * through typed final fields instead of repeated lookups. Each inflate overload builds the tree
 * and passes it to bind. bind finds each required child, casts the root to NotifyingScrollView and
 * builds the binding through the private constructor; it can also be called on a tree inflated
 * elsewhere. A missing child stops binding with a NullPointerException naming that view's
 * resource, so any binding returned has every field set.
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

/**
 * A view binding for fragment_profile_other_cards.xml
 */
@SuppressWarnings("nullness")
public final class FragmentProfileOtherCardsBinding implements ViewBinding {
  @NonNull
  private final NotifyingScrollView rootView;

  @NonNull
  public final LinearLayout cardOtherLinearLayout;

  @NonNull
  public final CardViewNative cardOtherMain;

  @NonNull
  public final ProgressBarCircularIndeterminate cardOtherProgress;

  /**
   * Holds the same object as rootView, because bind takes both from the root view itself.
   */
  @NonNull
  public final NotifyingScrollView cardOtherScrollview;

  @NonNull
  public final FrameLayout placeholderLayout;

  private FragmentProfileOtherCardsBinding(@NonNull NotifyingScrollView rootView,
      @NonNull LinearLayout cardOtherLinearLayout, @NonNull CardViewNative cardOtherMain,
      @NonNull ProgressBarCircularIndeterminate cardOtherProgress,
      @NonNull NotifyingScrollView cardOtherScrollview,
      @NonNull FrameLayout placeholderLayout) {
    this.rootView = rootView;
    this.cardOtherLinearLayout = cardOtherLinearLayout;
    this.cardOtherMain = cardOtherMain;
    this.cardOtherProgress = cardOtherProgress;
    this.cardOtherScrollview = cardOtherScrollview;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public NotifyingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileOtherCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileOtherCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater give the root layout params
    // based on the parent without adding it yet; the attach step below is done separately.
    View root = inflater.inflate(R.layout.fragment_profile_other_cards, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileOtherCardsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource ID in id before searching and breaks out of this block on a
    // null result, so the code after the block knows which view was missing; lookups run in
    // field-name order and stop at the first miss.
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

      // Throws ClassCastException if the layout's root is not a NotifyingScrollView.
      NotifyingScrollView cardOtherScrollview = (NotifyingScrollView) rootView;

      id = R.id.placeholder_layout;
      FrameLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      return new FragmentProfileOtherCardsBinding((NotifyingScrollView) rootView,
          cardOtherLinearLayout, cardOtherMain, cardOtherProgress, cardOtherScrollview,
          placeholderLayout);
    }
    // Turns the stored ID into its full resource name; for example, a missing card_other_main
    // gives a message ending in the package name followed by ":id/card_other_main".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

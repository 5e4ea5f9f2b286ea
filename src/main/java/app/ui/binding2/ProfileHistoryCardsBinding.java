/*
 * Gives typed, non-null references to the views of fragment_profile_history_cards, whose root must
 * be a NotifyingScrollView. The inflate overloads build the tree and pass its root to bind. bind
 * finds four child views by id, keeps the root as scrollContent too, and passes them to the
 * private constructor. If an id cannot be found, it throws a NullPointerException naming the first
 * such id.
 */
package app.ui.binding2;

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

public final class ProfileHistoryCardsBinding implements ViewBinding {
  @NonNull
  private final NotifyingScrollView root;

  @NonNull
  public final LinearLayout cardHistoryLinearLayout;

  @NonNull
  public final CardViewNative cardHistoryMain;

  @NonNull
  public final ProgressBarCircularIndeterminate cardHistoryProgress;

  /**
   * The same view as root; bind sets it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final NotifyingScrollView scrollContent;

  /**
   * Looked up by R.id.placeholder_layout, the same id name the profile and log card bindings use.
   */
  @NonNull
  public final FrameLayout placeholderLayout;

  private ProfileHistoryCardsBinding(@NonNull NotifyingScrollView root,
      @NonNull LinearLayout cardHistoryLinearLayout, @NonNull CardViewNative cardHistoryMain,
      @NonNull ProgressBarCircularIndeterminate cardHistoryProgress,
      @NonNull NotifyingScrollView scrollContent, @NonNull FrameLayout placeholderLayout) {
    this.root = root;
    this.cardHistoryLinearLayout = cardHistoryLinearLayout;
    this.cardHistoryMain = cardHistoryMain;
    this.cardHistoryProgress = cardHistoryProgress;
    this.scrollContent = scrollContent;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public NotifyingScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ProfileHistoryCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHistoryCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's root and uses parent only for
    // layout params; attaching is done below.
    View root = inflater.inflate(R.layout.fragment_profile_history_cards, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHistoryCardsBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the error path can name the missing view.
    int id;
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

      // This cast comes after three lookups, so a root of the wrong type throws ClassCastException
      // before placeholder_layout is checked.
      NotifyingScrollView scrollContent = (NotifyingScrollView) rootView;

      id = R.id.placeholder_layout;
      FrameLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      // root and scrollContent are both rootView cast, so they refer to one view.
      return new ProfileHistoryCardsBinding((NotifyingScrollView) rootView,
          cardHistoryLinearLayout, cardHistoryMain, cardHistoryProgress, scrollContent,
          placeholderLayout);
    }
    // Turns the id of the failed lookup into its resource name, e.g. one ending in
    // id/placeholder_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the fragment_student_athlete_profile_basic_info_card layout, whose root is a
 * NotifyingScrollView, and binds eight views by ID together with that root. The scrollView field
 * is the root itself, cast rather than looked up, so root and scrollView are the same object. The
 * inflate overloads hand the new tree to bind. bind checks each lookup in order and throws on the
 * first missing one, naming its resource.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.gmariotti.cardslib.library.view.CardViewNative;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.resources.widget.NotifyingScrollView;


/**
 * Instances exist only through bind, so each public field is non-null once constructed.
 */
public final class FenroVanProfileBasicInfoCardBinding implements RootViewProvider {
  /**
   * Returned by getRoot; it is the same reference as scrollView.
   */
  @NonNull
  private final NotifyingScrollView root;

  @NonNull
  public final LinearLayout cardProfileLinearLayout;

  /**
   * Holds the root itself, not a child, so code using scrollView and code using getRoot touch the
   * same view.
   */
  @NonNull
  public final NotifyingScrollView scrollView;

  @NonNull
  public final CardViewNative cardSectionId;

  @NonNull
  public final CardViewNative cardSectionName;

  @NonNull
  public final CardViewNative cardSectionOthers;

  @NonNull
  public final Button changePasswordButton;

  @NonNull
  public final LinearLayout changePasswordLayout;

  @NonNull
  public final TextView disableResetPasswordTextView;

  @NonNull
  public final FrameLayout placeholderLayout;

  /**
   * Parameter order must match the single call in bind. Several parameters share a type, so a swap
   * would still compile.
   */
  private FenroVanProfileBasicInfoCardBinding(@NonNull NotifyingScrollView root,
      @NonNull LinearLayout cardProfileLinearLayout, @NonNull NotifyingScrollView scrollView,
      @NonNull CardViewNative cardSectionId, @NonNull CardViewNative cardSectionName,
      @NonNull CardViewNative cardSectionOthers, @NonNull Button changePasswordButton,
      @NonNull LinearLayout changePasswordLayout,
      @NonNull TextView disableResetPasswordTextView, @NonNull FrameLayout placeholderLayout) {
    this.root = root;
    this.cardProfileLinearLayout = cardProfileLinearLayout;
    this.scrollView = scrollView;
    this.cardSectionId = cardSectionId;
    this.cardSectionName = cardSectionName;
    this.cardSectionOthers = cardSectionOthers;
    this.changePasswordButton = changePasswordButton;
    this.changePasswordLayout = changePasswordLayout;
    this.disableResetPasswordTextView = disableResetPasswordTextView;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public NotifyingScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FenroVanProfileBasicInfoCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenroVanProfileBasicInfoCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so it returns the layout root; a parent, if given, supplies only
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_student_athlete_profile_basic_info_card, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenroVanProfileBasicInfoCardBinding bind(@NonNull View rootView) {
    int id;
    // Every break follows an assignment to id, so after the block id names the failed lookup. For
    // instance, a missing change_password_layout leaves id at R.id.change_password_layout.
    missingId: {
      id = R.id.card_profile_linear_layout;
      LinearLayout cardProfileLinearLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (cardProfileLinearLayout == null) {
        break missingId;
      }

      // This cast happens after the first lookup. With a wrong root type, a missing
      // card_profile_linear_layout is still reported as a missing ID; any other case fails here
      // with ClassCastException.
      NotifyingScrollView scrollView = (NotifyingScrollView) rootView;

      id = R.id.card_section_id;
      CardViewNative cardSectionId = ViewFinder.findViewByIdRecursive(rootView, id);
      if (cardSectionId == null) {
        break missingId;
      }

      id = R.id.card_section_name;
      CardViewNative cardSectionName = ViewFinder.findViewByIdRecursive(rootView, id);
      if (cardSectionName == null) {
        break missingId;
      }

      id = R.id.card_section_others;
      CardViewNative cardSectionOthers = ViewFinder.findViewByIdRecursive(rootView, id);
      if (cardSectionOthers == null) {
        break missingId;
      }

      id = R.id.changePasswordButton;
      Button changePasswordButton = ViewFinder.findViewByIdRecursive(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.change_password_layout;
      LinearLayout changePasswordLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (changePasswordLayout == null) {
        break missingId;
      }

      id = R.id.disable_reset_password_text_view;
      TextView disableResetPasswordTextView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (disableResetPasswordTextView == null) {
        break missingId;
      }

      id = R.id.placeholder_layout;
      FrameLayout placeholderLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      // This second cast repeats the one already stored in scrollView and cannot fail once that
      // one has passed.
      return new FenroVanProfileBasicInfoCardBinding((NotifyingScrollView) rootView,
          cardProfileLinearLayout, scrollView, cardSectionId, cardSectionName, cardSectionOthers,
          changePasswordButton, changePasswordLayout, disableResetPasswordTextView, placeholderLayout);
    }
    // Only a break reaches here. The message carries the package-qualified resource name of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the guest_review_guest_info_fragment layout, whose root is an InputDetectedLayout holding
 * Buttons, LinearLayout and FrameLayout containers, a JFScrollView, a ConstraintLayout page and a
 * TextView. Both inflate overloads create the tree and pass it to bind, which resolves seventeen
 * children by id one after another. bind also stores the root itself as questionsRoot. The binding
 * is built only when every lookup succeeds; the first missing id aborts the sequence and is named
 * in a NullPointerException.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.InputDetectedLayout;
import jumpforward.foundation.resources.widget.JFScrollView;

public final class WelnoRioGuestInfoFragmentBinding implements ViewBinding {
  /**
   * Also exposed as questionsRoot, so both fields hold the same view.
   */
  @NonNull
  private final InputDetectedLayout rootView;

  @NonNull
  public final Button addToWatchlistButton;

  @NonNull
  public final Button approveButton;

  /**
   * basicQuestionsView, customQuestionsView, defaultQuestionsView and questionsView are four
   * LinearLayouts, each looked up separately, and bind requires all four.
   */
  @NonNull
  public final LinearLayout basicQuestionsView;

  @NonNull
  public final LinearLayout bottomApprovePanelView;

  @NonNull
  public final FrameLayout bottomPanelViewContainer;

  @NonNull
  public final LinearLayout bottomReviewPanelView;

  @NonNull
  public final LinearLayout customQuestionsView;

  @NonNull
  public final LinearLayout defaultQuestionsView;

  @NonNull
  public final Button denyButton;

  /**
   * A second Button with its own id, distinct from denyButton; both must exist for bind to
   * succeed.
   */
  @NonNull
  public final Button denyButtonR;

  @NonNull
  public final JFScrollView guestInfoScrollView;

  /**
   * A ConstraintLayout, while its retry button and text are separate fields found from the root by
   * their own ids.
   */
  @NonNull
  public final ConstraintLayout loadFailedPage;

  @NonNull
  public final Button pageLoadFailedRetryButton;

  @NonNull
  public final TextView pageLoadFailedTextView;

  /**
   * Declared as a FrameLayout, not an android.widget.ProgressBar, so callers get the container
   * type found under the progressBar id.
   */
  @NonNull
  public final FrameLayout progressBar;

  /**
   * Set from the root cast in bind, so it is the same InputDetectedLayout as rootView and getRoot.
   */
  @NonNull
  public final InputDetectedLayout questionsRoot;

  @NonNull
  public final LinearLayout questionsView;

  @NonNull
  public final Button reviewButton;

  /**
   * Takes nineteen parameters in the order bind passes them; several share a type, so swapping two
   * Buttons or LinearLayouts here would still compile but bind the wrong views.
   */
  private WelnoRioGuestInfoFragmentBinding(@NonNull InputDetectedLayout rootView,
      @NonNull Button addToWatchlistButton, @NonNull Button approveButton,
      @NonNull LinearLayout basicQuestionsView, @NonNull LinearLayout bottomApprovePanelView,
      @NonNull FrameLayout bottomPanelViewContainer, @NonNull LinearLayout bottomReviewPanelView,
      @NonNull LinearLayout customQuestionsView, @NonNull LinearLayout defaultQuestionsView,
      @NonNull Button denyButton, @NonNull Button denyButtonR,
      @NonNull JFScrollView guestInfoScrollView, @NonNull ConstraintLayout loadFailedPage,
      @NonNull Button pageLoadFailedRetryButton, @NonNull TextView pageLoadFailedTextView,
      @NonNull FrameLayout progressBar, @NonNull InputDetectedLayout questionsRoot,
      @NonNull LinearLayout questionsView, @NonNull Button reviewButton) {
    this.rootView = rootView;
    this.addToWatchlistButton = addToWatchlistButton;
    this.approveButton = approveButton;
    this.basicQuestionsView = basicQuestionsView;
    this.bottomApprovePanelView = bottomApprovePanelView;
    this.bottomPanelViewContainer = bottomPanelViewContainer;
    this.bottomReviewPanelView = bottomReviewPanelView;
    this.customQuestionsView = customQuestionsView;
    this.defaultQuestionsView = defaultQuestionsView;
    this.denyButton = denyButton;
    this.denyButtonR = denyButtonR;
    this.guestInfoScrollView = guestInfoScrollView;
    this.loadFailedPage = loadFailedPage;
    this.pageLoadFailedRetryButton = pageLoadFailedRetryButton;
    this.pageLoadFailedTextView = pageLoadFailedTextView;
    this.progressBar = progressBar;
    this.questionsRoot = questionsRoot;
    this.questionsView = questionsView;
    this.reviewButton = reviewButton;
  }

  @Override
  @NonNull
  public InputDetectedLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelnoRioGuestInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelnoRioGuestInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; the addView below attaches
    // it, and attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.guest_review_guest_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelnoRioGuestInfoFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so at a break it holds the id that came back null; a
    // layout missing both approveButton and reviewButton reports only approveButton, the earlier
    // one.
    int id;
    missingId: {
      id = R.id.addToWatchlistButton;
      Button addToWatchlistButton = ViewBindings.findChildViewById(rootView, id);
      if (addToWatchlistButton == null) {
        break missingId;
      }

      id = R.id.approveButton;
      Button approveButton = ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }

      id = R.id.basicQuestionsView;
      LinearLayout basicQuestionsView = ViewBindings.findChildViewById(rootView, id);
      if (basicQuestionsView == null) {
        break missingId;
      }

      id = R.id.bottomApprovePanelView;
      LinearLayout bottomApprovePanelView = ViewBindings.findChildViewById(rootView, id);
      if (bottomApprovePanelView == null) {
        break missingId;
      }

      id = R.id.bottomPanelViewContainer;
      FrameLayout bottomPanelViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelViewContainer == null) {
        break missingId;
      }

      id = R.id.bottomReviewPanelView;
      LinearLayout bottomReviewPanelView = ViewBindings.findChildViewById(rootView, id);
      if (bottomReviewPanelView == null) {
        break missingId;
      }

      id = R.id.customQuestionsView;
      LinearLayout customQuestionsView = ViewBindings.findChildViewById(rootView, id);
      if (customQuestionsView == null) {
        break missingId;
      }

      id = R.id.defaultQuestionsView;
      LinearLayout defaultQuestionsView = ViewBindings.findChildViewById(rootView, id);
      if (defaultQuestionsView == null) {
        break missingId;
      }

      id = R.id.denyButton;
      Button denyButton = ViewBindings.findChildViewById(rootView, id);
      if (denyButton == null) {
        break missingId;
      }

      id = R.id.denyButtonR;
      Button denyButtonR = ViewBindings.findChildViewById(rootView, id);
      if (denyButtonR == null) {
        break missingId;
      }

      id = R.id.guestInfoScrollView;
      JFScrollView guestInfoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (guestInfoScrollView == null) {
        break missingId;
      }

      id = R.id.loadFailedPage;
      ConstraintLayout loadFailedPage = ViewBindings.findChildViewById(rootView, id);
      if (loadFailedPage == null) {
        break missingId;
      }

      id = R.id.pageLoadFailedRetryButton;
      Button pageLoadFailedRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (pageLoadFailedRetryButton == null) {
        break missingId;
      }

      id = R.id.pageLoadFailedTextView;
      TextView pageLoadFailedTextView = ViewBindings.findChildViewById(rootView, id);
      if (pageLoadFailedTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Not a lookup: the root is cast in place, so this line can fail only with
      // ClassCastException, and only after the fifteen earlier lookups have all succeeded.
      InputDetectedLayout questionsRoot = (InputDetectedLayout) rootView;

      // Lookups resume after the root cast; questionsView and reviewButton are still required.
      id = R.id.questionsView;
      LinearLayout questionsView = ViewBindings.findChildViewById(rootView, id);
      if (questionsView == null) {
        break missingId;
      }

      id = R.id.reviewButton;
      Button reviewButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewButton == null) {
        break missingId;
      }

      // The root is cast again for rootView; this always matches questionsRoot, since the earlier
      // cast on the same object has already passed.
      return new WelnoRioGuestInfoFragmentBinding((InputDetectedLayout) rootView,
          addToWatchlistButton, approveButton, basicQuestionsView, bottomApprovePanelView,
          bottomPanelViewContainer, bottomReviewPanelView, customQuestionsView,
          defaultQuestionsView, denyButton, denyButtonR, guestInfoScrollView, loadFailedPage,
          pageLoadFailedRetryButton, pageLoadFailedTextView, progressBar, questionsRoot,
          questionsView, reviewButton);
    }
    // getResourceName turns the failed id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the guest-info fragment layout, exposing its buttons, question sections, bottom panels,
 * scroll view, failure page and progress overlay as typed fields. Inflation goes through bind,
 * which looks up every required child in a fixed order, stops at the first one absent and throws a
 * NullPointerException naming that ID. The root layout is stored twice: as the private root
 * returned by getRoot and as the public inputLayout field, so both refer to one object. The
 * instance holds only references to views in the inflated tree.
 */
package dordetra.binding;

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

public final class GuestInfoBinding implements ViewBinding {
  @NonNull
  private final InputDetectedLayout rootView;

  @NonNull
  public final Button addToWatchlistButton;

  @NonNull
  public final Button approveButton;

  @NonNull
  public final LinearLayout basicQuestionsView;

  @NonNull
  public final LinearLayout bottomApprovePanelView;

  /**
   * Looked up by the ID bottomPanelViewContainer, not by an ID matching this field name, so
   * renaming either side must keep that mapping in mind.
   */
  @NonNull
  public final FrameLayout bottomPanelContainer;

  @NonNull
  public final LinearLayout bottomReviewPanelView;

  @NonNull
  public final LinearLayout customQuestionsView;

  @NonNull
  public final LinearLayout defaultQuestionsView;

  @NonNull
  public final Button denyButton;

  /**
   * Separate from denyButton and looked up under its own ID denyButtonR; both must exist in the
   * layout or bind fails.
   */
  @NonNull
  public final Button denyButtonR;

  @NonNull
  public final JFScrollView guestInfoScrollView;

  @NonNull
  public final ConstraintLayout loadFailedPage;

  @NonNull
  public final Button pageLoadFailedRetryButton;

  @NonNull
  public final TextView pageLoadFailedTextView;

  @NonNull
  public final FrameLayout progressBar;

  /**
   * Same object as the root returned by getRoot; bind casts the root rather than searching for it.
   */
  @NonNull
  public final InputDetectedLayout inputLayout;

  @NonNull
  public final LinearLayout questionsView;

  @NonNull
  public final Button reviewButton;

  /**
   * Takes views already resolved by bind; being private, every instance comes from a checked
   * lookup.
   */
  private GuestInfoBinding(@NonNull InputDetectedLayout rootView,
      @NonNull Button addToWatchlistButton,
      @NonNull Button approveButton,
      @NonNull LinearLayout basicQuestionsView,
      @NonNull LinearLayout bottomApprovePanelView,
      @NonNull FrameLayout bottomPanelContainer,
      @NonNull LinearLayout bottomReviewPanelView,
      @NonNull LinearLayout customQuestionsView,
      @NonNull LinearLayout defaultQuestionsView,
      @NonNull Button denyButton, @NonNull Button denyButtonR,
      @NonNull JFScrollView guestInfoScrollView,
      @NonNull ConstraintLayout loadFailedPage,
      @NonNull Button pageLoadFailedRetryButton,
      @NonNull TextView pageLoadFailedTextView,
      @NonNull FrameLayout progressBar,
      @NonNull InputDetectedLayout inputLayout,
      @NonNull LinearLayout questionsView, @NonNull Button reviewButton) {
    this.rootView = rootView;
    this.addToWatchlistButton = addToWatchlistButton;
    this.approveButton = approveButton;
    this.basicQuestionsView = basicQuestionsView;
    this.bottomApprovePanelView = bottomApprovePanelView;
    this.bottomPanelContainer = bottomPanelContainer;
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
    this.inputLayout = inputLayout;
    this.questionsView = questionsView;
    this.reviewButton = reviewButton;
  }

  @Override
  @NonNull
  public InputDetectedLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout_ params on the XML root are not resolved against
    // any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so parent only supplies layout
    // params. Attaching happens on the next lines, so parent must be non-null when attachToParent
    // is true or addView throws.
    View root = inflater.inflate(R.layout.guest_review_guest_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the inflated root has already been
    // added to parent before the exception.
    return bind(root);
  }

  @NonNull
  public static GuestInfoBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the shared error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first in this
      // sequence is reported.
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
      FrameLayout bottomPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelContainer == null) {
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

      // The root itself is the input layout. findChildViewById searches only the root's children,
      // so the root is cast directly instead, and the cast throws ClassCastException if the
      // layout's top view is some other type.
      InputDetectedLayout inputLayout = (InputDetectedLayout) rootView;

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

      // Argument order must follow the constructor's parameter list; every argument here is
      // non-null because each lookup above was checked.
      return new GuestInfoBinding((InputDetectedLayout) rootView, addToWatchlistButton,
          approveButton, basicQuestionsView, bottomApprovePanelView, bottomPanelContainer,
          bottomReviewPanelView, customQuestionsView, defaultQuestionsView, denyButton, denyButtonR,
          guestInfoScrollView, loadFailedPage, pageLoadFailedRetryButton, pageLoadFailedTextView,
          progressBar, inputLayout, questionsView, reviewButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

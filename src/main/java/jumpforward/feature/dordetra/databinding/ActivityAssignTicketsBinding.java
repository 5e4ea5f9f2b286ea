/*
 * Wraps the view tree of the activity_assign_tickets layout in an object that gives callers direct
 * field access to twenty-two required child views and the root. Both inflate overloads build the
 * tree from the layout resource and hand it to bind, and callers can also call bind on a tree they
 * built themselves. bind resolves the ids one after another in alphabetical order of field name
 * and calls the private constructor only after every one is found, so no field of a built instance
 * is null. When an id is missing it throws a NullPointerException that carries the resource name
 * of the first id that failed. The object holds no state beyond these references and does not
 * change the views.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class ActivityAssignTicketsBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept as CoordinatorLayout because bind casts the root it is given to that
   * type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout acknowledgeArea;

  @NonNull
  public final CheckBox acknowledgeCheckBox;

  @NonNull
  public final LinearLayout acknowledgeCheckBoxArea;

  @NonNull
  public final LinearLayout assignContainer;

  @NonNull
  public final ConstraintLayout assignGuestItem;

  @NonNull
  public final TextView assignItemContent;

  @NonNull
  public final ConstraintLayout assignTransferItem;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final LinearLayout customQuestionsContainer;

  @NonNull
  public final View divider;

  /**
   * Bound to R.id.divider1, a different id from the one behind divider, so the layout must define
   * both.
   */
  @NonNull
  public final View divider1;

  /**
   * Bound to R.id.item_indicator; the field is camel case but the id is not, so a search of the
   * layout for itemIndicator will not find it.
   */
  @NonNull
  public final TextView itemIndicator;

  /**
   * Bound to R.id.item_indicator_transfer, not to an id spelled like the field.
   */
  @NonNull
  public final TextView itemIndicatorTransfer;

  /**
   * Bound to R.id.item_title.
   */
  @NonNull
  public final TextView itemTitle;

  /**
   * Bound to R.id.item_title_transfer.
   */
  @NonNull
  public final TextView itemTitleTransfer;

  @NonNull
  public final ConstraintLayout loadFailedPage;

  @NonNull
  public final Button pageLoadFailedRetryButton;

  @NonNull
  public final TextView pageLoadFailedTextView;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final TextView reviewMessageTextView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView transferItemContent;

  /**
   * Private, so bind is the only caller and every argument has already been checked for null; the
   * constructor only stores the references.
   */
  private ActivityAssignTicketsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout acknowledgeArea, @NonNull CheckBox acknowledgeCheckBox,
      @NonNull LinearLayout acknowledgeCheckBoxArea, @NonNull LinearLayout assignContainer,
      @NonNull ConstraintLayout assignGuestItem, @NonNull TextView assignItemContent,
      @NonNull ConstraintLayout assignTransferItem, @NonNull ScrollView contentScrollView,
      @NonNull LinearLayout customQuestionsContainer, @NonNull View divider,
      @NonNull View divider1, @NonNull TextView itemIndicator,
      @NonNull TextView itemIndicatorTransfer, @NonNull TextView itemTitle,
      @NonNull TextView itemTitleTransfer, @NonNull ConstraintLayout loadFailedPage,
      @NonNull Button pageLoadFailedRetryButton, @NonNull TextView pageLoadFailedTextView,
      @NonNull FrameLayout progressBar, @NonNull TextView reviewMessageTextView,
      @NonNull Button submitButton, @NonNull TextView transferItemContent) {
    this.rootView = rootView;
    this.acknowledgeArea = acknowledgeArea;
    this.acknowledgeCheckBox = acknowledgeCheckBox;
    this.acknowledgeCheckBoxArea = acknowledgeCheckBoxArea;
    this.assignContainer = assignContainer;
    this.assignGuestItem = assignGuestItem;
    this.assignItemContent = assignItemContent;
    this.assignTransferItem = assignTransferItem;
    this.contentScrollView = contentScrollView;
    this.customQuestionsContainer = customQuestionsContainer;
    this.divider = divider;
    this.divider1 = divider1;
    this.itemIndicator = itemIndicator;
    this.itemIndicatorTransfer = itemIndicatorTransfer;
    this.itemTitle = itemTitle;
    this.itemTitleTransfer = itemTitleTransfer;
    this.loadFailedPage = loadFailedPage;
    this.pageLoadFailedRetryButton = pageLoadFailedRetryButton;
    this.pageLoadFailedTextView = pageLoadFailedTextView;
    this.progressBar = progressBar;
    this.reviewMessageTextView = reviewMessageTextView;
    this.submitButton = submitButton;
    this.transferItemContent = transferItemContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssignTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssignTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root, while the false flag makes inflate
    // return the layout's own root instead of the parent; bind must receive that root.
    View root = inflater.inflate(R.layout.activity_assign_tickets, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssignTicketsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its id is reported below.
    int id;
    // The order of the steps decides which id is reported when several are missing; e.g. with both
    // divider1 and submitButton absent, the block is left at divider1, so only divider1 appears in
    // the message and submitButton is never looked up.
    missingId: {
      id = R.id.acknowledgeArea;
      LinearLayout acknowledgeArea = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeArea == null) {
        break missingId;
      }

      id = R.id.acknowledgeCheckBox;
      CheckBox acknowledgeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeCheckBox == null) {
        break missingId;
      }

      id = R.id.acknowledgeCheckBoxArea;
      LinearLayout acknowledgeCheckBoxArea = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeCheckBoxArea == null) {
        break missingId;
      }

      id = R.id.assignContainer;
      LinearLayout assignContainer = ViewBindings.findChildViewById(rootView, id);
      if (assignContainer == null) {
        break missingId;
      }

      id = R.id.assignGuestItem;
      ConstraintLayout assignGuestItem = ViewBindings.findChildViewById(rootView, id);
      if (assignGuestItem == null) {
        break missingId;
      }

      id = R.id.assignItemContent;
      TextView assignItemContent = ViewBindings.findChildViewById(rootView, id);
      if (assignItemContent == null) {
        break missingId;
      }

      id = R.id.assignTransferItem;
      ConstraintLayout assignTransferItem = ViewBindings.findChildViewById(rootView, id);
      if (assignTransferItem == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.customQuestionsContainer;
      LinearLayout customQuestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (customQuestionsContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      // The four item_ ids below use snake case in the layout, and the steps still follow the
      // alphabetical order of the camel-case field names.
      id = R.id.item_indicator;
      TextView itemIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemIndicator == null) {
        break missingId;
      }

      id = R.id.item_indicator_transfer;
      TextView itemIndicatorTransfer = ViewBindings.findChildViewById(rootView, id);
      if (itemIndicatorTransfer == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_title_transfer;
      TextView itemTitleTransfer = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTransfer == null) {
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

      id = R.id.reviewMessageTextView;
      TextView reviewMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (reviewMessageTextView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.transferItemContent;
      TextView transferItemContent = ViewBindings.findChildViewById(rootView, id);
      if (transferItemContent == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed; the cast throws ClassCastException if
      // the root given to bind is not a CoordinatorLayout, even though each child lookup
      // succeeded.
      return new ActivityAssignTicketsBinding((CoordinatorLayout) rootView, acknowledgeArea,
          acknowledgeCheckBox, acknowledgeCheckBoxArea, assignContainer, assignGuestItem,
          assignItemContent, assignTransferItem, contentScrollView, customQuestionsContainer,
          divider, divider1, itemIndicator, itemIndicatorTransfer, itemTitle, itemTitleTransfer,
          loadFailedPage, pageLoadFailedRetryButton, pageLoadFailedTextView, progressBar,
          reviewMessageTextView, submitButton, transferItemContent);
    }
    // Converts the id saved by the last step into its full package:type/entry name, e.g. one
    // ending in id/item_indicator, which is easier to match against the layout than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here at bind time keeps every field non-null, at the cost of rejecting any layout
    // variant that leaves out one of the views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

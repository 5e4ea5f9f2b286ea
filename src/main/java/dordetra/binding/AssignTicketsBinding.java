/*
 * Binds the views of the activity_assign_tickets layout to typed fields so callers can reach them
 * without repeated lookups. The two inflate methods build the view tree from that layout and pass
 * its root to bind. bind looks up twenty-two child views by id in a fixed order and throws on the
 * first one that is absent; it can also be called directly on a view inflated elsewhere. Instances
 * come only from bind and every field is final, so a binding reflects the tree as it was found
 * when bind ran.
 */
package dordetra.binding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

/**
 * Implements ViewBinding, so getRoot is the shared entry point; every other view is reached
 * through the public final fields.
 */
public final class AssignTicketsBinding implements ViewBinding {
  /**
   * The bound view itself, kept private and returned by getRoot; bind casts the passed view to
   * LinearLayout to fill it, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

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

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView itemIndicator;

  @NonNull
  public final TextView itemIndicatorTransfer;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemTitleTransfer;

  @NonNull
  public final ConstraintLayout loadFailedPage;

  /**
   * Holds the same object as root: it is taken from the bound view itself rather than found by id,
   * and gives public access to the root without calling getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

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
   * Private so that only bind creates instances, and bind passes only views it has already checked
   * for null; the constructor does no checks of its own.
   */
  private AssignTicketsBinding(@NonNull LinearLayout root, @NonNull LinearLayout acknowledgeArea,
      @NonNull CheckBox acknowledgeCheckBox, @NonNull LinearLayout acknowledgeCheckBoxArea,
      @NonNull LinearLayout assignContainer, @NonNull ConstraintLayout assignGuestItem,
      @NonNull TextView assignItemContent, @NonNull ConstraintLayout assignTransferItem,
      @NonNull ScrollView contentScrollView, @NonNull LinearLayout customQuestionsContainer,
      @NonNull View divider, @NonNull View divider1, @NonNull TextView itemIndicator,
      @NonNull TextView itemIndicatorTransfer, @NonNull TextView itemTitle,
      @NonNull TextView itemTitleTransfer, @NonNull ConstraintLayout loadFailedPage,
      @NonNull LinearLayout rootView, @NonNull Button pageLoadFailedRetryButton,
      @NonNull TextView pageLoadFailedTextView, @NonNull FrameLayout progressBar,
      @NonNull TextView reviewMessageTextView, @NonNull Button submitButton,
      @NonNull TextView transferItemContent) {
    this.root = root;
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
    this.rootView = rootView;
    this.pageLoadFailedRetryButton = pageLoadFailedRetryButton;
    this.pageLoadFailedTextView = pageLoadFailedTextView;
    this.progressBar = progressBar;
    this.reviewMessageTextView = reviewMessageTextView;
    this.submitButton = submitButton;
    this.transferItemContent = transferItemContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Resolves each required view under the given view and throws NullPointerException naming the
   * first one not found; a binding is returned only when every id is present.
   */
  @NonNull
  public static AssignTicketsBinding bind(@NonNull View view) {
    LinearLayout acknowledgeArea;
    CheckBox acknowledgeCheckBox;
    LinearLayout acknowledgeCheckBoxArea;
    LinearLayout assignContainer;
    ConstraintLayout assignGuestItem;
    TextView assignItemContent;
    ConstraintLayout assignTransferItem;
    ScrollView contentScrollView;
    LinearLayout customQuestionsContainer;
    View divider;
    View divider1;
    TextView itemIndicator;
    TextView itemIndicatorTransfer;
    TextView itemTitle;
    TextView itemTitleTransfer;
    ConstraintLayout loadFailedPage;
    LinearLayout rootView;
    Button pageLoadFailedRetryButton;
    TextView pageLoadFailedTextView;
    FrameLayout progressBar;
    TextView reviewMessageTextView;
    Button submitButton;
    TextView transferItemContent;
    // id is reassigned before each lookup, so after a break it holds the id that just failed; this
    // lets the single exception path after the block report which view was missing.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.acknowledgeArea;
      acknowledgeArea = ViewBindings.findChildViewById(view, id);
      if (acknowledgeArea == null) {
        break missingId;
      }
      // For example, if acknowledgeArea is found but acknowledgeCheckBox is not, this check breaks
      // with id equal to R.id.acknowledgeCheckBox, none of the later lookups run, and the
      // exception names that id.
      id = R.id.acknowledgeCheckBox;
      acknowledgeCheckBox = ViewBindings.findChildViewById(view, id);
      if (acknowledgeCheckBox == null) {
        break missingId;
      }
      id = R.id.acknowledgeCheckBoxArea;
      acknowledgeCheckBoxArea = ViewBindings.findChildViewById(view, id);
      if (acknowledgeCheckBoxArea == null) {
        break missingId;
      }
      id = R.id.assignContainer;
      assignContainer = ViewBindings.findChildViewById(view, id);
      if (assignContainer == null) {
        break missingId;
      }
      id = R.id.assignGuestItem;
      assignGuestItem = ViewBindings.findChildViewById(view, id);
      if (assignGuestItem == null) {
        break missingId;
      }
      id = R.id.assignItemContent;
      assignItemContent = ViewBindings.findChildViewById(view, id);
      if (assignItemContent == null) {
        break missingId;
      }
      id = R.id.assignTransferItem;
      assignTransferItem = ViewBindings.findChildViewById(view, id);
      if (assignTransferItem == null) {
        break missingId;
      }
      id = R.id.contentScrollView;
      contentScrollView = ViewBindings.findChildViewById(view, id);
      if (contentScrollView == null) {
        break missingId;
      }
      id = R.id.customQuestionsContainer;
      customQuestionsContainer = ViewBindings.findChildViewById(view, id);
      if (customQuestionsContainer == null) {
        break missingId;
      }
      id = R.id.divider;
      divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.divider1;
      divider1 = ViewBindings.findChildViewById(view, id);
      if (divider1 == null) {
        break missingId;
      }
      id = R.id.item_indicator;
      itemIndicator = ViewBindings.findChildViewById(view, id);
      if (itemIndicator == null) {
        break missingId;
      }
      id = R.id.item_indicator_transfer;
      itemIndicatorTransfer = ViewBindings.findChildViewById(view, id);
      if (itemIndicatorTransfer == null) {
        break missingId;
      }
      id = R.id.item_title;
      itemTitle = ViewBindings.findChildViewById(view, id);
      if (itemTitle == null) {
        break missingId;
      }
      id = R.id.item_title_transfer;
      itemTitleTransfer = ViewBindings.findChildViewById(view, id);
      if (itemTitleTransfer == null) {
        break missingId;
      }
      id = R.id.loadFailedPage;
      loadFailedPage = ViewBindings.findChildViewById(view, id);
      if (loadFailedPage == null) {
        break missingId;
      }
      // The root is not looked up: the passed view itself is cast, so a view that is not a
      // LinearLayout fails here with ClassCastException even when every child found so far exists.
      rootView = (LinearLayout) view;
      id = R.id.pageLoadFailedRetryButton;
      pageLoadFailedRetryButton = ViewBindings.findChildViewById(view, id);
      if (pageLoadFailedRetryButton == null) {
        break missingId;
      }
      id = R.id.pageLoadFailedTextView;
      pageLoadFailedTextView = ViewBindings.findChildViewById(view, id);
      if (pageLoadFailedTextView == null) {
        break missingId;
      }
      id = R.id.progressBar;
      progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.reviewMessageTextView;
      reviewMessageTextView = ViewBindings.findChildViewById(view, id);
      if (reviewMessageTextView == null) {
        break missingId;
      }
      id = R.id.submitButton;
      submitButton = ViewBindings.findChildViewById(view, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.transferItemContent;
      transferItemContent = ViewBindings.findChildViewById(view, id);
      if (transferItemContent == null) {
        break missingId;
      }
      // The passed view is cast again for root, so root and rootView end up as the same object.
      return new AssignTicketsBinding((LinearLayout) view, acknowledgeArea, acknowledgeCheckBox,
          acknowledgeCheckBoxArea, assignContainer, assignGuestItem, assignItemContent,
          assignTransferItem, contentScrollView, customQuestionsContainer, divider, divider1,
          itemIndicator, itemIndicatorTransfer, itemTitle, itemTitleTransfer, loadFailedPage,
          rootView, pageLoadFailedRetryButton, pageLoadFailedTextView, progressBar,
          reviewMessageTextView, submitButton, transferItemContent);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package-qualified resource name so the message is readable rather than a bare number.
    String missingId = view.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never see a partly filled set of fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AssignTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the new root is not added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false whatever the flag says, so inflate returns the layout's own
    // root rather than the parent, which bind needs; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_assign_tickets, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    // Binding runs after the add, so a missing view throws with the root already attached to
    // parent.
    return bind(root);
  }
}

/*
 * Wraps the view tree of the activity_assign_tickets_agreement layout in an object that has one
 * typed, non-null field for each required child view, so callers can use the views without looking
 * them up. Callers start with one of the inflate methods, which build the tree from the layout
 * resource, or call bind on a tree they already hold; both routes end in bind. bind looks up each
 * id in turn and calls the private constructor only when every lookup succeeds, so an instance
 * never holds a null view. A missing view stops binding with a NullPointerException that names its
 * id.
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

public final class ActivityAssignTicketsAgreementBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; it is typed as CoordinatorLayout because bind casts the
   * view it receives to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView NACCRulesTextView;

  @NonNull
  public final CheckBox acknowledgeCheckBox;

  @NonNull
  public final LinearLayout acknowledgeCheckBoxArea;

  @NonNull
  public final TextView agreementMessageTextView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout loadFailedPage;

  @NonNull
  public final Button pageLoadFailedRetryButton;

  @NonNull
  public final TextView pageLoadFailedTextView;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final ScrollView rulesAgreementScrollView;

  @NonNull
  public final CoordinatorLayout scrollDownIndicator;

  @NonNull
  public final TextView scrollDownIndicatorIcon;

  /**
   * Private, so bind is the only way to build an instance and every reference passed here has
   * already been checked for null; the constructor itself only stores them.
   */
  private ActivityAssignTicketsAgreementBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView NACCRulesTextView, @NonNull CheckBox acknowledgeCheckBox,
      @NonNull LinearLayout acknowledgeCheckBoxArea, @NonNull TextView agreementMessageTextView,
      @NonNull Button continueButton, @NonNull View divider,
      @NonNull ConstraintLayout loadFailedPage, @NonNull Button pageLoadFailedRetryButton,
      @NonNull TextView pageLoadFailedTextView, @NonNull FrameLayout progressBar,
      @NonNull ScrollView rulesAgreementScrollView, @NonNull CoordinatorLayout scrollDownIndicator,
      @NonNull TextView scrollDownIndicatorIcon) {
    this.rootView = rootView;
    this.NACCRulesTextView = NACCRulesTextView;
    this.acknowledgeCheckBox = acknowledgeCheckBox;
    this.acknowledgeCheckBoxArea = acknowledgeCheckBoxArea;
    this.agreementMessageTextView = agreementMessageTextView;
    this.continueButton = continueButton;
    this.divider = divider;
    this.loadFailedPage = loadFailedPage;
    this.pageLoadFailedRetryButton = pageLoadFailedRetryButton;
    this.pageLoadFailedTextView = pageLoadFailedTextView;
    this.progressBar = progressBar;
    this.rulesAgreementScrollView = rulesAgreementScrollView;
    this.scrollDownIndicator = scrollDownIndicator;
    this.scrollDownIndicatorIcon = scrollDownIndicatorIcon;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssignTicketsAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssignTicketsAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false gives the root the parent's layout parameters,
    // yet inflate still returns the layout's own root rather than the parent, and bind needs that
    // root; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_assign_tickets_agreement, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssignTicketsAgreementBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its id is reported below.
    int id;
    // Each step stores the id before its lookup so that after a break, id still names the view
    // that was not found; e.g. if divider is absent, checking stops at that step with id equal to
    // R.id.divider, and the seven views after it are never looked up.
    missingId: {
      id = R.id.NACCRulesTextView;
      TextView NACCRulesTextView = ViewBindings.findChildViewById(rootView, id);
      if (NACCRulesTextView == null) {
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

      id = R.id.agreementMessageTextView;
      TextView agreementMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (agreementMessageTextView == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.rulesAgreementScrollView;
      ScrollView rulesAgreementScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rulesAgreementScrollView == null) {
        break missingId;
      }

      id = R.id.scrollDownIndicator;
      CoordinatorLayout scrollDownIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scrollDownIndicator == null) {
        break missingId;
      }

      id = R.id.scrollDownIndicatorIcon;
      TextView scrollDownIndicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (scrollDownIndicatorIcon == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view; the cast throws ClassCastException
      // if the root passed to bind is not a CoordinatorLayout.
      return new ActivityAssignTicketsAgreementBinding((CoordinatorLayout) rootView,
          NACCRulesTextView, acknowledgeCheckBox, acknowledgeCheckBoxArea, agreementMessageTextView,
          continueButton, divider, loadFailedPage, pageLoadFailedRetryButton, pageLoadFailedTextView,
          progressBar, rulesAgreementScrollView, scrollDownIndicator, scrollDownIndicatorIcon);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in id/continueButton rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a layout that lacks a required view fails as soon
    // as it is bound, not later at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

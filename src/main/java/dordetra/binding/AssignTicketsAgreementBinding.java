/*
 * Binds the assign-tickets agreement screen: inflate builds the tree from its activity layout, and
 * bind resolves thirteen children by id into final fields, plus the root itself. Lookups run in
 * field order and stop at the first miss, so a broken layout yields one exception naming that id
 * and never a partly built binding. The root is stored twice, as rootView for getRoot and as
 * mainLayout, so both references always point to the same LinearLayout.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class AssignTicketsAgreementBinding implements ViewBinding {
  /**
   * Returned by getRoot and always the same object as mainLayout, since bind passes the root for
   * both.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Held as a plain View, so any widget type under this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout loadFailedPage;

  // The root view itself, exposed under its own id.
  @NonNull
  public final LinearLayout mainLayout;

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
   * Private, so instances come only from bind; the references are stored unchecked, relying on
   * bind having rejected any null.
   */
  private AssignTicketsAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView NACCRulesTextView, @NonNull CheckBox acknowledgeCheckBox,
      @NonNull LinearLayout acknowledgeCheckBoxArea, @NonNull TextView agreementMessageTextView,
      @NonNull Button continueButton, @NonNull View divider,
      @NonNull ConstraintLayout loadFailedPage, @NonNull LinearLayout mainLayout,
      @NonNull Button pageLoadFailedRetryButton, @NonNull TextView pageLoadFailedTextView,
      @NonNull FrameLayout progressBar, @NonNull ScrollView rulesAgreementScrollView,
      @NonNull CoordinatorLayout scrollDownIndicator, @NonNull TextView scrollDownIndicatorIcon) {
    this.rootView = rootView;
    this.NACCRulesTextView = NACCRulesTextView;
    this.acknowledgeCheckBox = acknowledgeCheckBox;
    this.acknowledgeCheckBoxArea = acknowledgeCheckBoxArea;
    this.agreementMessageTextView = agreementMessageTextView;
    this.continueButton = continueButton;
    this.divider = divider;
    this.loadFailedPage = loadFailedPage;
    this.mainLayout = mainLayout;
    this.pageLoadFailedRetryButton = pageLoadFailedRetryButton;
    this.pageLoadFailedTextView = pageLoadFailedTextView;
    this.progressBar = progressBar;
    this.rulesAgreementScrollView = rulesAgreementScrollView;
    this.scrollDownIndicator = scrollDownIndicator;
    this.scrollDownIndicatorIcon = scrollDownIndicatorIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignTicketsAgreementBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each lookup tests only for null; a view of the wrong type under a known id fails with
    // ClassCastException at its assignment instead of reaching the error path. Example: if
    // acknowledgeCheckBox is absent, id holds R.id.acknowledgeCheckBox, the break skips the eleven
    // later lookups and the return, and the message names that id.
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

      // Taken by casting the root rather than by lookup, since findChildViewById searches below
      // the view it is given and would never match the root itself; a root that is not a
      // LinearLayout fails here with ClassCastException before the remaining lookups run.
      LinearLayout mainLayout = (LinearLayout) rootView;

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

      // mainLayout goes in twice, as rootView and as the public field of the same name.
      return new AssignTicketsAgreementBinding(mainLayout, NACCRulesTextView, acknowledgeCheckBox,
          acknowledgeCheckBoxArea, agreementMessageTextView, continueButton, divider,
          loadFailedPage, mainLayout, pageLoadFailedRetryButton, pageLoadFailedTextView,
          progressBar, rulesAgreementScrollView, scrollDownIndicator, scrollDownIndicatorIcon);
    }
    // Reached only through a break; getResourceName expands the numeric id into its full resource
    // name, so the exception tells which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AssignTicketsAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the detached case: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignTicketsAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; the root is attached
    // afterward by hand, so attachToParent true needs a non-null parent, and bind then runs on the
    // attached root.
    View root = inflater.inflate(R.layout.activity_assign_tickets_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

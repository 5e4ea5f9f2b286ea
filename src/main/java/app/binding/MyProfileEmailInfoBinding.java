/*
 * Turns an inflated email-info card into one object whose final fields hold typed references to
 * its root LinearLayout and fifteen child views. Callers either use one of the two inflate
 * overloads or pass an already inflated view straight to bind. Both inflate overloads inflate
 * card_my_profile_email_info_main and end in bind. bind looks each child id up in a fixed order.
 * It reaches the private constructor only once every lookup has returned a non-null view;
 * otherwise the first null ends the chain in a NullPointerException naming that id. Apart from
 * these view references the object keeps no state.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.resources.widget.ActiveIconView;


import app.view.RootViewProvider;
import app.view.ViewFinder;

/**
 * Satisfies RootViewProvider through getRoot, which returns the same LinearLayout that bind
 * received as its root view.
 */
public final class MyProfileEmailInfoBinding implements RootViewProvider {
  /**
   * Set only from the view passed to bind, cast to LinearLayout there, and exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Each public view field is non-null once construction finishes, because bind calls the
   * constructor only after a null check on every one of them.
   */
  @NonNull
  public final ActiveIconView activeItemNavIcon;

  @NonNull
  public final LinearLayout addEmailAddressLayout;

  @NonNull
  public final Button addEmailButton;

  @NonNull
  public final RelativeLayout cardMyProfileContactEmailLayout;

  @NonNull
  public final Button defaultEmailButton;

  @NonNull
  public final RelativeLayout emailAddressLayout;

  /**
   * Bound to the id spelled emailEditText, unlike most ids in this card, which use underscores; a
   * rename in the layout must keep that exact spelling.
   */
  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final RelativeLayout emailTypeLayout;

  @NonNull
  public final RelativeLayout emailWorkflowNotificationLayout;

  @NonNull
  public final Switch emailWorkflowNotificationSwitch;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final LinearLayout infoLabelLayout;

  @NonNull
  public final TextView infoValue;

  @NonNull
  public final LinearLayout infoValueLayout;

  @NonNull
  public final Button removeEmailButton;

  /**
   * Private, so bind is its only caller. It stores its arguments without checks; the non-null
   * guarantee comes from bind.
   */
  private MyProfileEmailInfoBinding(@NonNull LinearLayout rootLayout,
      @NonNull ActiveIconView activeItemNavIcon, @NonNull LinearLayout addEmailAddressLayout,
      @NonNull Button addEmailButton, @NonNull RelativeLayout cardMyProfileContactEmailLayout,
      @NonNull Button defaultEmailButton, @NonNull RelativeLayout emailAddressLayout,
      @NonNull EditText emailEditText, @NonNull RelativeLayout emailTypeLayout,
      @NonNull RelativeLayout emailWorkflowNotificationLayout,
      @NonNull Switch emailWorkflowNotificationSwitch, @NonNull TextView infoLabel,
      @NonNull LinearLayout infoLabelLayout, @NonNull TextView infoValue,
      @NonNull LinearLayout infoValueLayout, @NonNull Button removeEmailButton) {
    this.rootLayout = rootLayout;
    this.activeItemNavIcon = activeItemNavIcon;
    this.addEmailAddressLayout = addEmailAddressLayout;
    this.addEmailButton = addEmailButton;
    this.cardMyProfileContactEmailLayout = cardMyProfileContactEmailLayout;
    this.defaultEmailButton = defaultEmailButton;
    this.emailAddressLayout = emailAddressLayout;
    this.emailEditText = emailEditText;
    this.emailTypeLayout = emailTypeLayout;
    this.emailWorkflowNotificationLayout = emailWorkflowNotificationLayout;
    this.emailWorkflowNotificationSwitch = emailWorkflowNotificationSwitch;
    this.infoLabel = infoLabel;
    this.infoLabelLayout = infoLabelLayout;
    this.infoValue = infoValue;
    this.infoValueLayout = infoValueLayout;
    this.removeEmailButton = removeEmailButton;
  }

  /**
   * Gives the card's own root, not the parent it may have been attached to by inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the card root is returned unattached
   * and gets no layout params from a parent.
   */
  @NonNull
  public static MyProfileEmailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToRoot needs a non-null root, because the view is then added with root.addView.
   */
  @NonNull
  public static MyProfileEmailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is passed with attach set to false so that the inflater can build layout params
    // from it. The call still returns the card's own root rather than the parent, which bind
    // needs.
    View view = inflater.inflate(R.layout.card_my_profile_email_info_main, root, false);
    // Attaching by hand after inflation keeps the card root in view, so bind still receives it
    // instead of the parent.
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Works on any view whose tree carries these ids, including a card inflated elsewhere. rootView
   * must itself be a LinearLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static MyProfileEmailInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // Lookups run in field order. Each nested if goes on only when the previous view was found, so
    // the chain stops at the first missing view and later ids are never looked up.
    ActiveIconView activeItemNavIcon = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.active_item_nav_icon);
    if (activeItemNavIcon != null) {
      LinearLayout addEmailAddressLayout = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.add_email_address_layout);
      if (addEmailAddressLayout != null) {
        Button addEmailButton = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.add_email_button);
        if (addEmailButton != null) {
          RelativeLayout cardMyProfileContactEmailLayout = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.card_my_profile_contact_email_layout);
          if (cardMyProfileContactEmailLayout != null) {
            Button defaultEmailButton = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.default_email_button);
            if (defaultEmailButton != null) {
              RelativeLayout emailAddressLayout = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.email_address_layout);
              if (emailAddressLayout != null) {
                EditText emailEditText = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.emailEditText);
                if (emailEditText != null) {
                  RelativeLayout emailTypeLayout = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.email_type_layout);
                  if (emailTypeLayout != null) {
                    RelativeLayout emailWorkflowNotificationLayout = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.email_workflow_notification_layout);
                    if (emailWorkflowNotificationLayout != null) {
                      Switch emailWorkflowNotificationSwitch = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.email_workflow_notification_switch);
                      if (emailWorkflowNotificationSwitch != null) {
                        TextView infoLabel = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.info_label);
                        if (infoLabel != null) {
                          LinearLayout infoLabelLayout = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.info_label_layout);
                          if (infoLabelLayout != null) {
                            TextView infoValue = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.info_value);
                            if (infoValue != null) {
                              LinearLayout infoValueLayout = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.info_value_layout);
                              if (infoValueLayout != null) {
                                Button removeEmailButton = ViewFinder.findViewByIdRecursive(rootView, id = R.ViewId.remove_email_button);
                                if (removeEmailButton != null) {
                                  // Reached only when all fifteen lookups returned non-null. The
                                  // root is cast rather than looked up.
                                  return new MyProfileEmailInfoBinding((LinearLayout) rootView,
                                      activeItemNavIcon, addEmailAddressLayout, addEmailButton,
                                      cardMyProfileContactEmailLayout, defaultEmailButton,
                                      emailAddressLayout, emailEditText, emailTypeLayout,
                                      emailWorkflowNotificationLayout, emailWorkflowNotificationSwitch,
                                      infoLabel, infoLabelLayout, infoValue, infoValueLayout,
                                      removeEmailButton);
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached on the first null lookup. Example: if activeItemNavIcon and addEmailAddressLayout
    // were found but addEmailButton was not, id still holds R.ViewId.add_email_button. The
    // resource name resolved from it then ends in add_email_button.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a layout missing any of these ids shows up to callers as this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

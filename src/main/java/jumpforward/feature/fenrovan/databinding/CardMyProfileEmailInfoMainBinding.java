/*
 * Binds the card_my_profile_email_info_main layout to 15 typed child views and a private
 * LinearLayout root. Both inflate overloads build the view tree and pass it to bind. bind resolves
 * each id in a fixed order and calls the private constructor only once all of them are found. Any
 * missing view ends in a NullPointerException that names its id, so every instance has all of its
 * fields non-null.
 */
package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * This binding follows the same inflate, bind and construct sequence as the address card, but for
 * the email views.
 */
public final class CardMyProfileEmailInfoMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * active_item_nav_icon, info_label, info_label_layout, info_value and info_value_layout are also
   * looked up by the address card binding. Each lookup is limited to the views under its own root.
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
   * Unlike the address card's inputs, the email field is a plain EditText, so callers can read it
   * through the standard EditText API.
   */
  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final RelativeLayout emailTypeLayout;

  @NonNull
  public final RelativeLayout emailWorkflowNotificationLayout;

  /**
   * The notification toggle is a platform Switch inside its own RelativeLayout row,
   * emailWorkflowNotificationLayout.
   */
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
   * This constructor is private, so bind is the only way to create an instance. It copies each
   * argument to its field unchecked. Ten arguments are layouts of the same two types, so their
   * order must keep matching the call in bind.
   */
  private CardMyProfileEmailInfoMainBinding(@NonNull LinearLayout rootView,
      @NonNull ActiveIconView activeItemNavIcon, @NonNull LinearLayout addEmailAddressLayout,
      @NonNull Button addEmailButton, @NonNull RelativeLayout cardMyProfileContactEmailLayout,
      @NonNull Button defaultEmailButton, @NonNull RelativeLayout emailAddressLayout,
      @NonNull EditText emailEditText, @NonNull RelativeLayout emailTypeLayout,
      @NonNull RelativeLayout emailWorkflowNotificationLayout,
      @NonNull Switch emailWorkflowNotificationSwitch, @NonNull TextView infoLabel,
      @NonNull LinearLayout infoLabelLayout, @NonNull TextView infoValue,
      @NonNull LinearLayout infoValueLayout, @NonNull Button removeEmailButton) {
    this.rootView = rootView;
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
   * Returns the root that bind cast to LinearLayout, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMyProfileEmailInfoMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params of the layout's root are not created from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMyProfileEmailInfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching creates layout params from parent but returns the
    // card's own root. The root is added to parent only below, and only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.card_my_profile_email_info_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that holds all 15 ids. If one is missing, the method throws.
   * If the type is wrong, the cast in the return throws ClassCastException.
   */
  @NonNull
  public static CardMyProfileEmailInfoMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the view that was not found.
    missingId: {
      // Only the first missing view in this order is reported. If both add_email_button and
      // remove_email_button are absent, the message names add_email_button.
      id = R.id.active_item_nav_icon;
      ActiveIconView activeItemNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (activeItemNavIcon == null) {
        break missingId;
      }

      id = R.id.add_email_address_layout;
      LinearLayout addEmailAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addEmailAddressLayout == null) {
        break missingId;
      }

      id = R.id.add_email_button;
      Button addEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (addEmailButton == null) {
        break missingId;
      }

      id = R.id.card_my_profile_contact_email_layout;
      RelativeLayout cardMyProfileContactEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardMyProfileContactEmailLayout == null) {
        break missingId;
      }

      id = R.id.default_email_button;
      Button defaultEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultEmailButton == null) {
        break missingId;
      }

      id = R.id.email_address_layout;
      RelativeLayout emailAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressLayout == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_type_layout;
      RelativeLayout emailTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTypeLayout == null) {
        break missingId;
      }

      id = R.id.email_workflow_notification_layout;
      RelativeLayout emailWorkflowNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailWorkflowNotificationLayout == null) {
        break missingId;
      }

      id = R.id.email_workflow_notification_switch;
      Switch emailWorkflowNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (emailWorkflowNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.info_label_layout;
      LinearLayout infoLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLabelLayout == null) {
        break missingId;
      }

      id = R.id.info_value;
      TextView infoValue = ViewBindings.findChildViewById(rootView, id);
      if (infoValue == null) {
        break missingId;
      }

      id = R.id.info_value_layout;
      LinearLayout infoValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoValueLayout == null) {
        break missingId;
      }

      id = R.id.remove_email_button;
      Button removeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (removeEmailButton == null) {
        break missingId;
      }

      // This line is reached only when all 15 lookups found a view.
      return new CardMyProfileEmailInfoMainBinding((LinearLayout) rootView, activeItemNavIcon,
          addEmailAddressLayout, addEmailButton, cardMyProfileContactEmailLayout,
          defaultEmailButton, emailAddressLayout, emailEditText, emailTypeLayout,
          emailWorkflowNotificationLayout, emailWorkflowNotificationSwitch, infoLabel,
          infoLabelLayout, infoValue, infoValueLayout, removeEmailButton);
    }
    // getResourceName expands the failing id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the phone-number card's twelve views, among them one edit field, three buttons and
 * several label and value containers, as typed fields under a LinearLayout root. Both inflate
 * overloads build the layout and end in bind; a root inflated elsewhere can go straight to bind.
 * bind checks the ids one after another and either builds a binding holding all twelve views or
 * throws an exception naming the first missing id. The binding only holds references and registers
 * no listeners or text on any view.
 */
package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class CardMyProfilePhoneInfoMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActiveIconView activeItemNavIcon;

  /**
   * addPhoneButton, defaultPhoneButton and removePhoneButton are all plain Buttons; nothing in
   * this class attaches click handling to any of them.
   */
  @NonNull
  public final Button addPhoneButton;

  @NonNull
  public final LinearLayout addPhoneNumberLayout;

  @NonNull
  public final Button defaultPhoneButton;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final LinearLayout infoLabelLayout;

  @NonNull
  public final TextView infoValue;

  @NonNull
  public final LinearLayout infoValueLayout;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final RelativeLayout phoneNumberLayout;

  @NonNull
  public final RelativeLayout phoneTypeLayout;

  @NonNull
  public final Button removePhoneButton;

  /**
   * Reachable only through bind, which supplies a non-null view for every parameter. The three
   * Button parameters are separated in the list, but phoneNumberLayout and phoneTypeLayout are
   * adjacent RelativeLayouts, so swapping those two would compile and silently mis-wire them.
   */
  private CardMyProfilePhoneInfoMainBinding(@NonNull LinearLayout rootView,
      @NonNull ActiveIconView activeItemNavIcon, @NonNull Button addPhoneButton,
      @NonNull LinearLayout addPhoneNumberLayout, @NonNull Button defaultPhoneButton,
      @NonNull TextView infoLabel, @NonNull LinearLayout infoLabelLayout,
      @NonNull TextView infoValue, @NonNull LinearLayout infoValueLayout,
      @NonNull EditText phoneEditText, @NonNull RelativeLayout phoneNumberLayout,
      @NonNull RelativeLayout phoneTypeLayout, @NonNull Button removePhoneButton) {
    this.rootView = rootView;
    this.activeItemNavIcon = activeItemNavIcon;
    this.addPhoneButton = addPhoneButton;
    this.addPhoneNumberLayout = addPhoneNumberLayout;
    this.defaultPhoneButton = defaultPhoneButton;
    this.infoLabel = infoLabel;
    this.infoLabelLayout = infoLabelLayout;
    this.infoValue = infoValue;
    this.infoValueLayout = infoValueLayout;
    this.phoneEditText = phoneEditText;
    this.phoneNumberLayout = phoneNumberLayout;
    this.phoneTypeLayout = phoneTypeLayout;
    this.removePhoneButton = removePhoneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMyProfilePhoneInfoMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes are not applied, and the card stays
    // unattached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMyProfilePhoneInfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attachment, if requested, is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_my_profile_phone_info_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMyProfilePhoneInfoMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    // A successful pass returns from inside this block, so the code after it runs only after a
    // break. At that point id names the first missing view, for example R.id.add_phone_button when
    // the nav icon is found but the add button is not.
    missingId: {
      id = R.id.active_item_nav_icon;
      ActiveIconView activeItemNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (activeItemNavIcon == null) {
        break missingId;
      }

      id = R.id.add_phone_button;
      Button addPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneButton == null) {
        break missingId;
      }

      id = R.id.add_phone_number_layout;
      LinearLayout addPhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.default_phone_button;
      Button defaultPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultPhoneButton == null) {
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

      id = R.id.phoneEditText;
      // As with every lookup here, a view with this id of another class would fail with
      // ClassCastException at this assignment instead of reaching the null check.
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      RelativeLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.phone_type_layout;
      RelativeLayout phoneTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneTypeLayout == null) {
        break missingId;
      }

      id = R.id.remove_phone_button;
      Button removePhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (removePhoneButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, and the argument order has to
      // mirror the constructor's parameter list.
      return new CardMyProfilePhoneInfoMainBinding((LinearLayout) rootView, activeItemNavIcon,
          addPhoneButton, addPhoneNumberLayout, defaultPhoneButton, infoLabel, infoLabelLayout,
          infoValue, infoValueLayout, phoneEditText, phoneNumberLayout, phoneTypeLayout,
          removePhoneButton);
    }
    // Reached only through a break, so id is always one of the twelve ids above and
    // getResourceName can turn it into a readable entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

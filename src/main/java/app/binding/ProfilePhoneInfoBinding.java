/*
 * Binds the card_my_profile_phone_info_main layout, whose LinearLayout root holds twelve required
 * views: an ActiveIconView, three Buttons, three LinearLayouts, two TextViews, an EditText and two
 * RelativeLayouts. inflate inflates the layout and attaches it only on request before calling
 * bind. bind looks the twelve IDs up one at a time, stops at the first that returns null and
 * throws a NullPointerException with that ID's resource name; only when all twelve are found does
 * it build the binding.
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
import android.widget.TextView;

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class ProfilePhoneInfoBinding implements RootViewProvider {
  /**
   * Returned by getRoot; it is the view given to bind, which must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActiveIconView activeItemNavIcon;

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

  private ProfilePhoneInfoBinding(@NonNull LinearLayout rootView,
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
  public static ProfilePhoneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePhoneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attachment, when requested,
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_my_profile_phone_info_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePhoneInfoBinding bind(@NonNull View rootView) {
    int id;
    // All twelve lookups follow one pattern: set id, find, break on null. Because id changes
    // before each find, a break leaves it on the failing view; for example, with the first four
    // views present and info_label absent, the exception names info_label.
    missingId: {
      // Fields use camelCase while most IDs are snake_case; each field's lookup ID is the constant
      // directly above its find call.
      id = R.ViewId.active_item_nav_icon;
      ActiveIconView activeItemNavIcon = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (activeItemNavIcon == null) {
        break missingId;
      }
      id = R.ViewId.add_phone_button;
      Button addPhoneButton = (Button) ViewFinder.findViewByIdRecursive(rootView, id);
      if (addPhoneButton == null) {
        break missingId;
      }
      id = R.ViewId.add_phone_number_layout;
      LinearLayout addPhoneNumberLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (addPhoneNumberLayout == null) {
        break missingId;
      }
      id = R.ViewId.default_phone_button;
      Button defaultPhoneButton = (Button) ViewFinder.findViewByIdRecursive(rootView, id);
      if (defaultPhoneButton == null) {
        break missingId;
      }
      id = R.ViewId.info_label;
      TextView infoLabel = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }
      id = R.ViewId.info_label_layout;
      LinearLayout infoLabelLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (infoLabelLayout == null) {
        break missingId;
      }
      id = R.ViewId.info_value;
      TextView infoValue = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (infoValue == null) {
        break missingId;
      }
      id = R.ViewId.info_value_layout;
      LinearLayout infoValueLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (infoValueLayout == null) {
        break missingId;
      }
      // Unlike the other eleven IDs bound here, this one is camelCase.
      id = R.ViewId.phoneEditText;
      EditText phoneEditText = (EditText) ViewFinder.findViewByIdRecursive(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }
      id = R.ViewId.phone_number_layout;
      RelativeLayout phoneNumberLayout = (RelativeLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }
      id = R.ViewId.phone_type_layout;
      RelativeLayout phoneTypeLayout = (RelativeLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (phoneTypeLayout == null) {
        break missingId;
      }
      // Last lookup; reaching the return below means none of the twelve references is null.
      id = R.ViewId.remove_phone_button;
      Button removePhoneButton = (Button) ViewFinder.findViewByIdRecursive(rootView, id);
      if (removePhoneButton == null) {
        break missingId;
      }

      // Arguments are positional, and several share a type (three Buttons, three LinearLayouts,
      // two TextViews, two RelativeLayouts), so swapping two of the same type would still compile
      // but bind the wrong views.
      return new ProfilePhoneInfoBinding((LinearLayout) rootView, activeItemNavIcon, addPhoneButton,
          addPhoneNumberLayout, defaultPhoneButton, infoLabel, infoLabelLayout, infoValue,
          infoValueLayout, phoneEditText, phoneNumberLayout, phoneTypeLayout, removePhoneButton);
    }
    // getResourceName gives the full resource name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

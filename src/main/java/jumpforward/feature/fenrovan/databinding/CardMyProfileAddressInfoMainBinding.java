/*
 * Binds the card_my_profile_address_info_main layout to 29 typed child views held in public final
 * fields, plus a private LinearLayout root that getRoot returns. Either inflate overload builds
 * the view tree from that layout and passes it to bind. bind looks up each child id in a fixed
 * order and only then calls the private constructor. Since the constructor is reached only from
 * bind, and bind throws at the first missing id, every instance has all of its fields non-null. An
 * instance holds only these references, and none of them is reassigned after construction.
 */
package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iangclifton.android.floatlabel.FloatLabel;

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the card's root
 * through getRoot.
 */
public final class CardMyProfileAddressInfoMainBinding implements ViewBinding {
  /**
   * This is the layout's top view, cast from the View given to bind. It is kept private and
   * exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The email card binding also looks up active_item_nav_icon, info_label, info_value and their
   * layouts. Each lookup searches only below the root it is given, so the two cards must each be
   * bound from their own root.
   */
  @NonNull
  public final ActiveIconView activeItemNavIcon;

  @NonNull
  public final Button addAddressButton;

  @NonNull
  public final LinearLayout addAddressInfoLayout;

  /**
   * The address line, city and zip inputs are typed as FloatLabel, not EditText, despite the
   * suffix in their names. Callers work with them through the FloatLabel type.
   */
  @NonNull
  public final FloatLabel addrLine1EditText;

  @NonNull
  public final FloatLabel addrLine2EditText;

  @NonNull
  public final RelativeLayout addressInfoLayout;

  @NonNull
  public final RelativeLayout addressTypeLayout;

  @NonNull
  public final FloatLabel cityEditText;

  @NonNull
  public final TextView countryInfoLabel;

  @NonNull
  public final LinearLayout countryInfoLabelLayout;

  @NonNull
  public final RelativeLayout countryInfoLayout;

  @NonNull
  public final TextView countryInfoValue;

  @NonNull
  public final LinearLayout countryInfoValueLayout;

  /**
   * The country and state rows each have their own nav icon with a distinct id, separate from
   * activeItemNavIcon.
   */
  @NonNull
  public final ActiveIconView countryItemNavIcon;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final Button defaultAddressButton;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final LinearLayout infoLabelLayout;

  @NonNull
  public final TextView infoValue;

  @NonNull
  public final LinearLayout infoValueLayout;

  @NonNull
  public final Button removeAddressButton;

  @NonNull
  public final TextView stateInfoLabel;

  @NonNull
  public final RelativeLayout stateInfoLayout;

  @NonNull
  public final TextView stateInfoValue;

  @NonNull
  public final LinearLayout stateInfoValueLayout;

  @NonNull
  public final ActiveIconView stateItemNavIcon;

  @NonNull
  public final TextView stateLabel;

  @NonNull
  public final LinearLayout stateLabelLayout;

  @NonNull
  public final FloatLabel zipEditText;

  /**
   * This constructor is private, so bind is the only way to create an instance. It stores each
   * argument as given, with no checks, and relies on bind having already found every view. Many
   * arguments share a type, such as 11 LinearLayouts and 6 TextViews. Swapping two of the same
   * type would still compile, so the argument order here must keep matching the call in bind.
   */
  private CardMyProfileAddressInfoMainBinding(@NonNull LinearLayout rootView,
      @NonNull ActiveIconView activeItemNavIcon, @NonNull Button addAddressButton,
      @NonNull LinearLayout addAddressInfoLayout, @NonNull FloatLabel addrLine1EditText,
      @NonNull FloatLabel addrLine2EditText, @NonNull RelativeLayout addressInfoLayout,
      @NonNull RelativeLayout addressTypeLayout, @NonNull FloatLabel cityEditText,
      @NonNull TextView countryInfoLabel, @NonNull LinearLayout countryInfoLabelLayout,
      @NonNull RelativeLayout countryInfoLayout, @NonNull TextView countryInfoValue,
      @NonNull LinearLayout countryInfoValueLayout, @NonNull ActiveIconView countryItemNavIcon,
      @NonNull TextView countryLabel, @NonNull Button defaultAddressButton,
      @NonNull TextView infoLabel, @NonNull LinearLayout infoLabelLayout,
      @NonNull TextView infoValue, @NonNull LinearLayout infoValueLayout,
      @NonNull Button removeAddressButton, @NonNull TextView stateInfoLabel,
      @NonNull RelativeLayout stateInfoLayout, @NonNull TextView stateInfoValue,
      @NonNull LinearLayout stateInfoValueLayout, @NonNull ActiveIconView stateItemNavIcon,
      @NonNull TextView stateLabel, @NonNull LinearLayout stateLabelLayout,
      @NonNull FloatLabel zipEditText) {
    this.rootView = rootView;
    this.activeItemNavIcon = activeItemNavIcon;
    this.addAddressButton = addAddressButton;
    this.addAddressInfoLayout = addAddressInfoLayout;
    this.addrLine1EditText = addrLine1EditText;
    this.addrLine2EditText = addrLine2EditText;
    this.addressInfoLayout = addressInfoLayout;
    this.addressTypeLayout = addressTypeLayout;
    this.cityEditText = cityEditText;
    this.countryInfoLabel = countryInfoLabel;
    this.countryInfoLabelLayout = countryInfoLabelLayout;
    this.countryInfoLayout = countryInfoLayout;
    this.countryInfoValue = countryInfoValue;
    this.countryInfoValueLayout = countryInfoValueLayout;
    this.countryItemNavIcon = countryItemNavIcon;
    this.countryLabel = countryLabel;
    this.defaultAddressButton = defaultAddressButton;
    this.infoLabel = infoLabel;
    this.infoLabelLayout = infoLabelLayout;
    this.infoValue = infoValue;
    this.infoValueLayout = infoValueLayout;
    this.removeAddressButton = removeAddressButton;
    this.stateInfoLabel = stateInfoLabel;
    this.stateInfoLayout = stateInfoLayout;
    this.stateInfoValue = stateInfoValue;
    this.stateInfoValueLayout = stateInfoValueLayout;
    this.stateItemNavIcon = stateItemNavIcon;
    this.stateLabel = stateLabel;
    this.stateLabelLayout = stateLabelLayout;
    this.zipEditText = zipEditText;
  }

  /**
   * Returns the LinearLayout that bind received. The return type is narrowed from View, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The layout params of the layout's root are then not created from a
   * parent, so a caller adding the view later must supply them.
   */
  @NonNull
  public static CardMyProfileAddressInfoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static CardMyProfileAddressInfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater create layout params from
    // parent without adding the view. It also makes inflate return the layout's own root rather
    // than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.card_my_profile_address_info_main, parent, false);
    if (attachToParent) {
      // Attaching happens here instead of inside inflate, so root stays the card's LinearLayout
      // and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's LinearLayout root. A view of another type that does contain all
   * the ids passes every lookup and then fails the cast with ClassCastException.
   */
  @NonNull
  public static CardMyProfileAddressInfoMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump past the return to the throw, with id still
    // holding the id that failed. Both the label and the later String are named missingId, which
    // Java allows because labels have their own namespace.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported. For example, if both add_address_button and zipEditText are absent, the message
      // names add_address_button.
      id = R.id.active_item_nav_icon;
      ActiveIconView activeItemNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (activeItemNavIcon == null) {
        break missingId;
      }

      id = R.id.add_address_button;
      Button addAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (addAddressButton == null) {
        break missingId;
      }

      id = R.id.add_address_info_layout;
      LinearLayout addAddressInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (addAddressInfoLayout == null) {
        break missingId;
      }

      id = R.id.addrLine1EditText;
      FloatLabel addrLine1EditText = ViewBindings.findChildViewById(rootView, id);
      if (addrLine1EditText == null) {
        break missingId;
      }

      id = R.id.addrLine2EditText;
      FloatLabel addrLine2EditText = ViewBindings.findChildViewById(rootView, id);
      if (addrLine2EditText == null) {
        break missingId;
      }

      id = R.id.address_info_layout;
      RelativeLayout addressInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoLayout == null) {
        break missingId;
      }

      id = R.id.address_type_layout;
      RelativeLayout addressTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeLayout == null) {
        break missingId;
      }

      id = R.id.cityEditText;
      FloatLabel cityEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityEditText == null) {
        break missingId;
      }

      id = R.id.country_info_label;
      TextView countryInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryInfoLabel == null) {
        break missingId;
      }

      id = R.id.country_info_label_layout;
      LinearLayout countryInfoLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryInfoLabelLayout == null) {
        break missingId;
      }

      id = R.id.country_info_layout;
      RelativeLayout countryInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryInfoLayout == null) {
        break missingId;
      }

      id = R.id.country_info_value;
      TextView countryInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (countryInfoValue == null) {
        break missingId;
      }

      id = R.id.country_info_value_layout;
      LinearLayout countryInfoValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryInfoValueLayout == null) {
        break missingId;
      }

      id = R.id.country_item_nav_icon;
      ActiveIconView countryItemNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryItemNavIcon == null) {
        break missingId;
      }

      id = R.id.countryLabel;
      TextView countryLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }

      id = R.id.default_address_button;
      Button defaultAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultAddressButton == null) {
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

      id = R.id.remove_address_button;
      Button removeAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (removeAddressButton == null) {
        break missingId;
      }

      id = R.id.state_info_label;
      TextView stateInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (stateInfoLabel == null) {
        break missingId;
      }

      id = R.id.state_info_layout;
      RelativeLayout stateInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateInfoLayout == null) {
        break missingId;
      }

      id = R.id.state_info_value;
      TextView stateInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (stateInfoValue == null) {
        break missingId;
      }

      id = R.id.state_info_value_layout;
      LinearLayout stateInfoValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateInfoValueLayout == null) {
        break missingId;
      }

      id = R.id.state_item_nav_icon;
      ActiveIconView stateItemNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateItemNavIcon == null) {
        break missingId;
      }

      id = R.id.stateLabel;
      TextView stateLabel = ViewBindings.findChildViewById(rootView, id);
      if (stateLabel == null) {
        break missingId;
      }

      id = R.id.state_label_layout;
      LinearLayout stateLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLabelLayout == null) {
        break missingId;
      }

      id = R.id.zipEditText;
      FloatLabel zipEditText = ViewBindings.findChildViewById(rootView, id);
      if (zipEditText == null) {
        break missingId;
      }

      // This line is reached only when all 29 lookups found a view.
      return new CardMyProfileAddressInfoMainBinding((LinearLayout) rootView, activeItemNavIcon,
          addAddressButton, addAddressInfoLayout, addrLine1EditText, addrLine2EditText,
          addressInfoLayout, addressTypeLayout, cityEditText, countryInfoLabel,
          countryInfoLabelLayout, countryInfoLayout, countryInfoValue, countryInfoValueLayout,
          countryItemNavIcon, countryLabel, defaultAddressButton, infoLabel, infoLabelLayout,
          infoValue, infoValueLayout, removeAddressButton, stateInfoLabel, stateInfoLayout,
          stateInfoValue, stateInfoValueLayout, stateItemNavIcon, stateLabel, stateLabelLayout,
          zipEditText);
    }
    // id holds the value set just before the lookup that failed. getResourceName turns it into the
    // full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

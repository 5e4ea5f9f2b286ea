/*
 * Holds typed references to the views of the custom_add_list_item layout: a root RelativeLayout
 * and eleven children, among them a FloatLabel, a Switch, a RoundedImageView, an ActiveIconView
 * and several TextView and layout views. Both inflate methods inflate that layout and hand the
 * result to bind, and bind can also be called on a view inflated elsewhere. bind looks up all
 * eleven ids in order and builds the object only when every view exists, so no public field is
 * ever null.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iangclifton.android.floatlabel.FloatLabel;
import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * The private constructor makes bind the single entry point, so every instance has all eleven
 * views.
 */
public final class CustomAddListItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because this layout's root is cast to that type in bind; getRoot
   * returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view found under the id of the same name, for example
   * R.id.addEditText here.
   */
  @NonNull
  public final FloatLabel addEditText;

  @NonNull
  public final LinearLayout addEditTextLayout;

  @NonNull
  public final TextView addItemDescription;

  @NonNull
  public final RelativeLayout addItemLayout;

  @NonNull
  public final TextView addItemName;

  @NonNull
  public final ActiveIconView addItemNav;

  @NonNull
  public final Switch addItemSwitch;

  @NonNull
  public final RelativeLayout addItemSwitchLayout;

  @NonNull
  public final RelativeLayout addMultiItemLayout;

  @NonNull
  public final RoundedImageView addMultiItemMarker;

  @NonNull
  public final TextView addMultiItemName;

  /**
   * Stores the views as given without checks; bind is responsible for never passing a null.
   */
  private CustomAddListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatLabel addEditText, @NonNull LinearLayout addEditTextLayout,
      @NonNull TextView addItemDescription, @NonNull RelativeLayout addItemLayout,
      @NonNull TextView addItemName, @NonNull ActiveIconView addItemNav,
      @NonNull Switch addItemSwitch, @NonNull RelativeLayout addItemSwitchLayout,
      @NonNull RelativeLayout addMultiItemLayout, @NonNull RoundedImageView addMultiItemMarker,
      @NonNull TextView addMultiItemName) {
    this.rootView = rootView;
    this.addEditText = addEditText;
    this.addEditTextLayout = addEditTextLayout;
    this.addItemDescription = addItemDescription;
    this.addItemLayout = addItemLayout;
    this.addItemName = addItemName;
    this.addItemNav = addItemNav;
    this.addItemSwitch = addItemSwitch;
    this.addItemSwitchLayout = addItemSwitchLayout;
    this.addMultiItemLayout = addMultiItemLayout;
    this.addMultiItemMarker = addMultiItemMarker;
    this.addMultiItemName = addMultiItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAddListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes yield no LayoutParams until the caller adds
    // the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAddListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, while the parent still lets it build
    // LayoutParams of the right type for the root.
    View root = inflater.inflate(R.layout.custom_add_list_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Detached and attached roots are both resolved by the same bind lookups.
    return bind(root);
  }

  @NonNull
  public static CustomAddListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Only id lives outside this block, so after a break the half-collected views go out of scope
    // and id alone is used for the message.
    missingId: {
      // Lookups follow this order; if only the addItemSwitch view were missing, six lookups
      // succeed, the seventh breaks with id set to R.id.addItemSwitch, and the last four are
      // skipped.
      id = R.id.addEditText;
      // findChildViewById yields null when no child of rootView has the id, and each following if
      // turns that null into a break.
      FloatLabel addEditText = ViewBindings.findChildViewById(rootView, id);
      if (addEditText == null) {
        break missingId;
      }

      id = R.id.addEditTextLayout;
      LinearLayout addEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (addEditTextLayout == null) {
        break missingId;
      }

      id = R.id.addItemDescription;
      TextView addItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (addItemDescription == null) {
        break missingId;
      }

      id = R.id.addItemLayout;
      RelativeLayout addItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (addItemLayout == null) {
        break missingId;
      }

      id = R.id.addItemName;
      TextView addItemName = ViewBindings.findChildViewById(rootView, id);
      if (addItemName == null) {
        break missingId;
      }

      id = R.id.addItemNav;
      ActiveIconView addItemNav = ViewBindings.findChildViewById(rootView, id);
      if (addItemNav == null) {
        break missingId;
      }

      id = R.id.addItemSwitch;
      Switch addItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (addItemSwitch == null) {
        break missingId;
      }

      id = R.id.addItemSwitchLayout;
      RelativeLayout addItemSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (addItemSwitchLayout == null) {
        break missingId;
      }

      id = R.id.addMultiItemLayout;
      RelativeLayout addMultiItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMultiItemLayout == null) {
        break missingId;
      }

      id = R.id.addMultiItemMarker;
      RoundedImageView addMultiItemMarker = ViewBindings.findChildViewById(rootView, id);
      if (addMultiItemMarker == null) {
        break missingId;
      }

      id = R.id.addMultiItemName;
      TextView addMultiItemName = ViewBindings.findChildViewById(rootView, id);
      if (addMultiItemName == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; rootView must be a RelativeLayout, or this
      // cast throws ClassCastException.
      return new CustomAddListItemBinding((RelativeLayout) rootView, addEditText, addEditTextLayout,
          addItemDescription, addItemLayout, addItemName, addItemNav, addItemSwitch,
          addItemSwitchLayout, addMultiItemLayout, addMultiItemMarker, addMultiItemName);
    }
    // Converts the failing id to its full resource name so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a binding is returned either complete or not at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

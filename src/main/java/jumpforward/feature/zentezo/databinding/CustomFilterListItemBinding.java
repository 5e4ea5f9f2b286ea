/*
 * Maps the custom_filter_list_item layout onto typed final fields, so callers reach its spinner,
 * switch, text, picker and marker views without their own lookups. Either inflate overload
 * inflates the layout and passes the root to bind. bind looks up every required child by id and
 * only then calls the private constructor, so an instance exists only when all sixteen child views
 * were found. A missing view stops bind with a NullPointerException naming the first absent id,
 * and a root that is not a RelativeLayout fails at the cast. Instances hold nothing but these view
 * references.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iangclifton.android.floatlabel.FloatLabel;
import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.zentezo.R;

public final class CustomFilterListItemBinding implements ViewBinding {
  /**
   * The view bind was given, held as a RelativeLayout; getRoot returns it, and every public field
   * below was found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once from bind's lookups and is never null there, because bind
   * throws before construction if any lookup returns null.
   */
  @NonNull
  public final Spinner drawerSpinner;

  @NonNull
  public final TextView filterClearButton;

  @NonNull
  public final LinearLayout filterClearButtonLayout;

  @NonNull
  public final FloatLabel filterEditText;

  @NonNull
  public final LinearLayout filterEditTextLayout;

  @NonNull
  public final LinearLayout filterHeaderLayout;

  @NonNull
  public final RelativeLayout filterItemLayout;

  @NonNull
  public final RoundedImageView filterItemMarker;

  @NonNull
  public final TextView filterItemName;

  @NonNull
  public final Switch filterSwitch;

  @NonNull
  public final RelativeLayout filterSwitchLayout;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final RelativeLayout pickerLayout;

  @NonNull
  public final TextView pickerTitle;

  @NonNull
  public final TextView pickerValue;

  @NonNull
  public final LinearLayout spinnerLayout;

  /**
   * Private, so bind is the only way to build an instance; it stores its arguments as given
   * without checking them again.
   */
  private CustomFilterListItemBinding(@NonNull RelativeLayout rootView, @NonNull Spinner drawerSpinner,
      @NonNull TextView filterClearButton, @NonNull LinearLayout filterClearButtonLayout,
      @NonNull FloatLabel filterEditText, @NonNull LinearLayout filterEditTextLayout,
      @NonNull LinearLayout filterHeaderLayout, @NonNull RelativeLayout filterItemLayout,
      @NonNull RoundedImageView filterItemMarker, @NonNull TextView filterItemName,
      @NonNull Switch filterSwitch, @NonNull RelativeLayout filterSwitchLayout,
      @NonNull TextView filterTitle, @NonNull RelativeLayout pickerLayout,
      @NonNull TextView pickerTitle, @NonNull TextView pickerValue,
      @NonNull LinearLayout spinnerLayout) {
    this.rootView = rootView;
    this.drawerSpinner = drawerSpinner;
    this.filterClearButton = filterClearButton;
    this.filterClearButtonLayout = filterClearButtonLayout;
    this.filterEditText = filterEditText;
    this.filterEditTextLayout = filterEditTextLayout;
    this.filterHeaderLayout = filterHeaderLayout;
    this.filterItemLayout = filterItemLayout;
    this.filterItemMarker = filterItemMarker;
    this.filterItemName = filterItemName;
    this.filterSwitch = filterSwitch;
    this.filterSwitchLayout = filterSwitchLayout;
    this.filterTitle = filterTitle;
    this.pickerLayout = pickerLayout;
    this.pickerTitle = pickerTitle;
    this.pickerValue = pickerValue;
    this.spinnerLayout = spinnerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as the RelativeLayout bind cast it to, which lets callers add the
    // whole row to a parent or list.
    return rootView;
  }

  @NonNull
  public static CustomFilterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes are not
    // turned into layout params until a parent adds the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFilterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attaching is
    // always false here: with true, inflate would return the parent, and bind would then search
    // the wrong tree.
    View root = inflater.inflate(R.layout.custom_filter_list_item, parent, false);
    // When attachToParent is true, the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFilterListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that failed;
    // lookups run in field order, so when several views are missing only the first in this order
    // is reported.
    missingId: {
      id = R.id.drawerSpinner;
      // findChildViewById searches below rootView; a view with this id that is not a Spinner fails
      // the assignment with a ClassCastException rather than yielding null.
      Spinner drawerSpinner = ViewBindings.findChildViewById(rootView, id);
      if (drawerSpinner == null) {
        break missingId;
      }

      id = R.id.filterClearButton;
      TextView filterClearButton = ViewBindings.findChildViewById(rootView, id);
      if (filterClearButton == null) {
        break missingId;
      }

      id = R.id.filterClearButtonLayout;
      LinearLayout filterClearButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterClearButtonLayout == null) {
        break missingId;
      }

      id = R.id.filterEditText;
      FloatLabel filterEditText = ViewBindings.findChildViewById(rootView, id);
      if (filterEditText == null) {
        break missingId;
      }

      id = R.id.filterEditTextLayout;
      LinearLayout filterEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterEditTextLayout == null) {
        break missingId;
      }

      id = R.id.filterHeaderLayout;
      LinearLayout filterHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterHeaderLayout == null) {
        break missingId;
      }

      id = R.id.filterItemLayout;
      RelativeLayout filterItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterItemLayout == null) {
        break missingId;
      }

      id = R.id.filterItemMarker;
      RoundedImageView filterItemMarker = ViewBindings.findChildViewById(rootView, id);
      if (filterItemMarker == null) {
        break missingId;
      }

      id = R.id.filterItemName;
      TextView filterItemName = ViewBindings.findChildViewById(rootView, id);
      if (filterItemName == null) {
        break missingId;
      }

      id = R.id.filterSwitch;
      Switch filterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch == null) {
        break missingId;
      }

      id = R.id.filterSwitchLayout;
      RelativeLayout filterSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitchLayout == null) {
        break missingId;
      }

      id = R.id.filterTitle;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.pickerLayout;
      RelativeLayout pickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickerLayout == null) {
        break missingId;
      }

      id = R.id.pickerTitle;
      TextView pickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitle == null) {
        break missingId;
      }

      id = R.id.pickerValue;
      TextView pickerValue = ViewBindings.findChildViewById(rootView, id);
      if (pickerValue == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      LinearLayout spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast also requires the layout root
      // itself to be a RelativeLayout.
      return new CustomFilterListItemBinding((RelativeLayout) rootView, drawerSpinner,
          filterClearButton, filterClearButtonLayout, filterEditText, filterEditTextLayout,
          filterHeaderLayout, filterItemLayout, filterItemMarker, filterItemName, filterSwitch,
          filterSwitchLayout, filterTitle, pickerLayout, pickerTitle, pickerValue, spinnerLayout);
    }
    // Example: drawerSpinner is found but filterClearButton is not, so id still holds
    // R.id.filterClearButton and the message ends with its full package:id/filterClearButton
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

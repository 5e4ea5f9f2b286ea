/*
 * Binds the filter-list-item layout, exposing sixteen child views of its RelativeLayout root as
 * final fields. Both inflate overloads build the tree and pass it to bind, which looks up each
 * child by ID in a fixed order, casts it to the declared type and returns a binding only when
 * every one is found. The first absent ID ends bind with a NullPointerException naming that
 * resource. Because every bound child is required, the layout has to contain the header, text
 * field, switch, picker and spinner views together.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.iangclifton.android.floatlabel.FloatLabel;
import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.R.ViewId;

/** ViewBinding for {@code custom_filter_list_item.xml}. This class is intended for use as a helper
 * for performing view lookup a single time.
 */
public final class CustomFilterListItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot and filled by casting rootView at the end of bind.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * First in lookup order, so a layout lacking it reports drawerSpinner no matter what else is
   * also missing.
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

  private CustomFilterListItemBinding(@NonNull RelativeLayout root, @NonNull Spinner drawerSpinner,
      @NonNull TextView filterClearButton, @NonNull LinearLayout filterClearButtonLayout,
      @NonNull FloatLabel filterEditText, @NonNull LinearLayout filterEditTextLayout,
      @NonNull LinearLayout filterHeaderLayout, @NonNull RelativeLayout filterItemLayout,
      @NonNull RoundedImageView filterItemMarker, @NonNull TextView filterItemName,
      @NonNull Switch filterSwitch, @NonNull RelativeLayout filterSwitchLayout,
      @NonNull TextView filterTitle, @NonNull RelativeLayout pickerLayout,
      @NonNull TextView pickerTitle, @NonNull TextView pickerValue,
      @NonNull LinearLayout spinnerLayout) {
    this.root = root;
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

  /**
   * Covariant override of ViewBinding.getRoot that returns the RelativeLayout type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Works on any view whose descendants carry these IDs, not only on views from inflate; each call
   * repeats all sixteen searches.
   */
  @NonNull
  public static CustomFilterListItemBinding bind(@NonNull View rootView) {
    // Updated before every search, so it always names the lookup that ran most recently.
    int id;
    missingId: {
      id = ViewId.drawerSpinner;
      Spinner drawerSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (drawerSpinner == null) {
        break missingId;
      }

      id = ViewId.filterClearButton;
      TextView filterClearButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterClearButton == null) {
        break missingId;
      }

      id = ViewId.filterClearButtonLayout;
      LinearLayout filterClearButtonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterClearButtonLayout == null) {
        break missingId;
      }

      id = ViewId.filterEditText;
      // The found view is cast without further checks; a view of another class with this ID throws
      // ClassCastException instead of the missing-ID exception.
      FloatLabel filterEditText = (FloatLabel) ViewBindings.findChildViewById(rootView, id);
      if (filterEditText == null) {
        break missingId;
      }

      id = ViewId.filterEditTextLayout;
      LinearLayout filterEditTextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterEditTextLayout == null) {
        break missingId;
      }

      id = ViewId.filterHeaderLayout;
      LinearLayout filterHeaderLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterHeaderLayout == null) {
        break missingId;
      }

      id = ViewId.filterItemLayout;
      RelativeLayout filterItemLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterItemLayout == null) {
        break missingId;
      }

      id = ViewId.filterItemMarker;
      RoundedImageView filterItemMarker = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterItemMarker == null) {
        break missingId;
      }

      id = ViewId.filterItemName;
      TextView filterItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterItemName == null) {
        break missingId;
      }

      id = ViewId.filterSwitch;
      Switch filterSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch == null) {
        break missingId;
      }

      id = ViewId.filterSwitchLayout;
      RelativeLayout filterSwitchLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterSwitchLayout == null) {
        break missingId;
      }

      id = ViewId.filterTitle;
      TextView filterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      // The picker views come after the switch views in lookup order, so when several groups are
      // missing, the earliest one in this sequence is reported.
      id = ViewId.pickerLayout;
      RelativeLayout pickerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (pickerLayout == null) {
        break missingId;
      }

      id = ViewId.pickerTitle;
      TextView pickerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pickerTitle == null) {
        break missingId;
      }

      id = ViewId.pickerValue;
      TextView pickerValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pickerValue == null) {
        break missingId;
      }

      // Last lookup; when it succeeds every local is non-null and the return below runs.
      id = ViewId.spinnerLayout;
      LinearLayout spinnerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      // rootView is cast only here, so a root of the wrong type is detected after all children
      // have been found, not before.
      return new CustomFilterListItemBinding((RelativeLayout) rootView, drawerSpinner,
          filterClearButton, filterClearButtonLayout, filterEditText, filterEditTextLayout,
          filterHeaderLayout, filterItemLayout, filterItemMarker, filterItemName, filterSwitch,
          filterSwitchLayout, filterTitle, pickerLayout, pickerTitle, pickerValue, spinnerLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. Example: if only
    // pickerValue is absent, the fourteen earlier checks pass, id is left at ViewId.pickerValue,
    // spinnerLayout is never searched, and the message reports pickerValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomFilterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFilterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflated row itself comes back, giving bind the RelativeLayout it
    // expects; a parent, when given, only contributes layout parameters.
    View root = inflater.inflate(R.layout.custom_filter_list_item, parent, false);
    // Attaching happens after inflation but before bind, so a bind failure still leaves the row
    // added to parent; attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

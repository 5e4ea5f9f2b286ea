package app.ui.binding2;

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
public final class CustomFilterListItemBinding implements c6.b_2 {
  /**
   * The root is private and reached only through getRoot. It is the same object that bind
   * received, cast to RelativeLayout.
   */
  @w.o0_2
  private final RelativeLayout root;

  @w.o0_2
  public final Spinner drawerSpinner;

  @w.o0_2
  public final TextView filterClearButton;

  @w.o0_2
  public final LinearLayout filterClearButtonLayout;

  @w.o0_2
  public final FloatLabel filterEditText;

  @w.o0_2
  public final LinearLayout filterEditTextLayout;

  @w.o0_2
  public final LinearLayout filterHeaderLayout;

  @w.o0_2
  public final RelativeLayout filterItemLayout;

  @w.o0_2
  public final RoundedImageView filterItemMarker;

  @w.o0_2
  public final TextView filterItemName;

  @w.o0_2
  public final Switch filterSwitch;

  @w.o0_2
  public final RelativeLayout filterSwitchLayout;

  @w.o0_2
  public final TextView filterTitle;

  @w.o0_2
  public final RelativeLayout pickerLayout;

  @w.o0_2
  public final TextView pickerTitle;

  @w.o0_2
  public final TextView pickerValue;

  @w.o0_2
  public final LinearLayout spinnerLayout;

  /**
   * Private, so every instance comes from bind, which has already rejected a null for each of the
   * sixteen children.
   */
  private CustomFilterListItemBinding(@w.o0_2 RelativeLayout root, @w.o0_2 Spinner drawerSpinner,
      @w.o0_2 TextView filterClearButton, @w.o0_2 LinearLayout filterClearButtonLayout,
      @w.o0_2 FloatLabel filterEditText, @w.o0_2 LinearLayout filterEditTextLayout,
      @w.o0_2 LinearLayout filterHeaderLayout, @w.o0_2 RelativeLayout filterItemLayout,
      @w.o0_2 RoundedImageView filterItemMarker, @w.o0_2 TextView filterItemName,
      @w.o0_2 Switch filterSwitch, @w.o0_2 RelativeLayout filterSwitchLayout,
      @w.o0_2 TextView filterTitle, @w.o0_2 RelativeLayout pickerLayout,
      @w.o0_2 TextView pickerTitle, @w.o0_2 TextView pickerValue,
      @w.o0_2 LinearLayout spinnerLayout) {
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

  @Override
  @w.o0_2
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Looks up sixteen required children in a fixed order and stops at the first null. For example,
   * if both pickerTitle and pickerValue are absent, id still holds ViewId.pickerTitle when the
   * block exits, so only pickerTitle is reported. rootView must be a RelativeLayout, or the final
   * cast throws ClassCastException.
   */
  @w.o0_2
  public static CustomFilterListItemBinding bind(@w.o0_2 View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup. A lookup added or reordered without setting id first
      // would report the wrong view on failure.
      id = ViewId.drawerSpinner;
      Spinner drawerSpinner = (Spinner) c6.c_2.a(rootView, id);
      if (drawerSpinner == null) {
        break missingId;
      }

      id = ViewId.filterClearButton;
      TextView filterClearButton = (TextView) c6.c_2.a(rootView, id);
      if (filterClearButton == null) {
        break missingId;
      }

      id = ViewId.filterClearButtonLayout;
      LinearLayout filterClearButtonLayout = (LinearLayout) c6.c_2.a(rootView, id);
      if (filterClearButtonLayout == null) {
        break missingId;
      }

      id = ViewId.filterEditText;
      FloatLabel filterEditText = (FloatLabel) c6.c_2.a(rootView, id);
      if (filterEditText == null) {
        break missingId;
      }

      id = ViewId.filterEditTextLayout;
      LinearLayout filterEditTextLayout = (LinearLayout) c6.c_2.a(rootView, id);
      if (filterEditTextLayout == null) {
        break missingId;
      }

      id = ViewId.filterHeaderLayout;
      LinearLayout filterHeaderLayout = (LinearLayout) c6.c_2.a(rootView, id);
      if (filterHeaderLayout == null) {
        break missingId;
      }

      id = ViewId.filterItemLayout;
      RelativeLayout filterItemLayout = (RelativeLayout) c6.c_2.a(rootView, id);
      if (filterItemLayout == null) {
        break missingId;
      }

      id = ViewId.filterItemMarker;
      RoundedImageView filterItemMarker = (RoundedImageView) c6.c_2.a(rootView, id);
      if (filterItemMarker == null) {
        break missingId;
      }

      id = ViewId.filterItemName;
      TextView filterItemName = (TextView) c6.c_2.a(rootView, id);
      if (filterItemName == null) {
        break missingId;
      }

      id = ViewId.filterSwitch;
      Switch filterSwitch = (Switch) c6.c_2.a(rootView, id);
      if (filterSwitch == null) {
        break missingId;
      }

      id = ViewId.filterSwitchLayout;
      RelativeLayout filterSwitchLayout = (RelativeLayout) c6.c_2.a(rootView, id);
      if (filterSwitchLayout == null) {
        break missingId;
      }

      id = ViewId.filterTitle;
      TextView filterTitle = (TextView) c6.c_2.a(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = ViewId.pickerLayout;
      RelativeLayout pickerLayout = (RelativeLayout) c6.c_2.a(rootView, id);
      if (pickerLayout == null) {
        break missingId;
      }

      id = ViewId.pickerTitle;
      TextView pickerTitle = (TextView) c6.c_2.a(rootView, id);
      if (pickerTitle == null) {
        break missingId;
      }

      id = ViewId.pickerValue;
      TextView pickerValue = (TextView) c6.c_2.a(rootView, id);
      if (pickerValue == null) {
        break missingId;
      }

      id = ViewId.spinnerLayout;
      LinearLayout spinnerLayout = (LinearLayout) c6.c_2.a(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The argument order must match the
      // constructor's parameter order, because several adjacent parameters share a type and a swap
      // would still compile.
      return new CustomFilterListItemBinding((RelativeLayout) rootView, drawerSpinner,
          filterClearButton, filterClearButtonLayout, filterEditText, filterEditTextLayout,
          filterHeaderLayout, filterItemLayout, filterItemMarker, filterItemName, filterSwitch,
          filterSwitchLayout, filterTitle, pickerLayout, pickerTitle, pickerValue, spinnerLayout);
    }
    // getResourceName gives the name in package:type/entry form, so the message names the missing
    // view rather than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, the layout parameters on the root are not resolved against any container.
   */
  @w.o0_2
  public static CustomFilterListItemBinding inflate(@w.o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise addView is called on null.
   */
  @w.o0_2
  public static CustomFilterListItemBinding inflate(@w.o0_2 LayoutInflater inflater,
      @w.q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned View is the layout root that bind expects rather
    // than the parent. parent, when given, still supplies the layout parameters.
    View root = inflater.inflate(R.layout.custom_filter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

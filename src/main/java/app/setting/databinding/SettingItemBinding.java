/*
 * Binds the custom_settings_list_item layout, one settings row. It has a header area, an item area
 * with an autofit name and a navigation icon, a picker area with a label and a value, and a title.
 * inflate builds the row and hands its root to bind. bind resolves all eight children before it
 * builds the binding, so every public field is set. Which area a row shows is left to the caller,
 * since the binding only holds the views. getRoot returns the RelativeLayout root.
 */
package app.setting.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jumpforward.feature.setting.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

import me.grantland.widget.AutofitTextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class SettingItemBinding implements RootViewProvider {
  /**
   * bind casts the root to RelativeLayout, so the row layout must have one at the top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RelativeLayout itemLayout;

  /**
   * The name view must be an AutofitTextView, or bind's cast throws a ClassCastException.
   */
  @NonNull
  public final AutofitTextView itemName;

  @NonNull
  public final ActiveIconView itemNav;

  @NonNull
  public final TextView pickerLabel;

  @NonNull
  public final RelativeLayout pickerLayout;

  @NonNull
  public final TextView pickerValue;

  @NonNull
  public final TextView title;

  private SettingItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout header,
      @NonNull RelativeLayout itemLayout, @NonNull AutofitTextView itemName,
      @NonNull ActiveIconView itemNav, @NonNull TextView pickerLabel,
      @NonNull RelativeLayout pickerLayout, @NonNull TextView pickerValue, @NonNull TextView title) {
    this.rootView = rootView;
    this.header = header;
    this.itemLayout = itemLayout;
    this.itemName = itemName;
    this.itemNav = itemNav;
    this.pickerLabel = pickerLabel;
    this.pickerLayout = pickerLayout;
    this.pickerValue = pickerValue;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the caller attaches the row itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the inflater returns the row root that bind needs; a true
    // flag would return the parent instead.
    View root = inflater.inflate(R.layout.custom_settings_list_item, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first required view that is missing.
    int id;
    // The header is checked first and the title last, so if settingHeaderLayout and settingTitle
    // are both missing, only settingHeaderLayout is reported.
    missingId: {
      id = R.Ids.settingHeaderLayout;
      LinearLayout header = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.Ids.settingItemLayout;
      RelativeLayout itemLayout = (RelativeLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.Ids.settingItemName;
      AutofitTextView itemName = (AutofitTextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.Ids.settingItemNav;
      // A view with this id that is not an ActiveIconView fails here with a ClassCastException
      // rather than the missing-view exception.
      ActiveIconView itemNav = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (itemNav == null) {
        break missingId;
      }

      id = R.Ids.settingPickerLabel;
      TextView pickerLabel = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (pickerLabel == null) {
        break missingId;
      }

      id = R.Ids.settingPickerLayout;
      RelativeLayout pickerLayout = (RelativeLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (pickerLayout == null) {
        break missingId;
      }

      id = R.Ids.settingPickerValue;
      TextView pickerValue = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (pickerValue == null) {
        break missingId;
      }

      id = R.Ids.settingTitle;
      TextView title = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views.
      return new SettingItemBinding((RelativeLayout) rootView, header, itemLayout, itemName,
          itemNav, pickerLabel, pickerLayout, pickerValue, title);
    }
    // The resource name makes the exception point at the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

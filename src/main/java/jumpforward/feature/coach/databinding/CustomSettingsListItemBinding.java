/*
 * Binds the custom_settings_list_item layout, a RelativeLayout root with eight named children,
 * among them an AutofitTextView, an ActiveIconView and several text views and layouts. inflate
 * creates the item detached, optionally adds it to a parent, and passes the root to bind. bind
 * resolves each child by id in declaration order and builds the binding only after all eight are
 * found; at the first absence it throws a NullPointerException naming that id's resource, and the
 * remaining lookups are skipped.
 */
package jumpforward.feature.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.coach.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

import me.grantland.widget.AutofitTextView;

public final class CustomSettingsListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout settingHeaderLayout;

  @NonNull
  public final RelativeLayout settingItemLayout;

  @NonNull
  public final AutofitTextView settingItemName;

  @NonNull
  public final ActiveIconView settingItemNav;

  @NonNull
  public final TextView settingPickerLabel;

  @NonNull
  public final RelativeLayout settingPickerLayout;

  @NonNull
  public final TextView settingPickerValue;

  @NonNull
  public final TextView settingTitle;

  /**
   * Private, so the only way to obtain a binding is through bind or inflate, which guarantees the
   * non-null fields.
   */
  private CustomSettingsListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout settingHeaderLayout, @NonNull RelativeLayout settingItemLayout,
      @NonNull AutofitTextView settingItemName, @NonNull ActiveIconView settingItemNav,
      @NonNull TextView settingPickerLabel, @NonNull RelativeLayout settingPickerLayout,
      @NonNull TextView settingPickerValue, @NonNull TextView settingTitle) {
    this.rootView = rootView;
    this.settingHeaderLayout = settingHeaderLayout;
    this.settingItemLayout = settingItemLayout;
    this.settingItemName = settingItemName;
    this.settingItemNav = settingItemNav;
    this.settingPickerLabel = settingPickerLabel;
    this.settingPickerLayout = settingPickerLayout;
    this.settingPickerValue = settingPickerValue;
    this.settingTitle = settingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSettingsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return this layout's own root, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.custom_settings_list_item, parent, false);
    if (attachToParent) {
      // Adding only after inflation means attachToParent true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSettingsListItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.settingHeaderLayout;
      LinearLayout settingHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingHeaderLayout == null) {
        break missingId;
      }

      id = R.id.settingItemLayout;
      RelativeLayout settingItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingItemLayout == null) {
        break missingId;
      }

      id = R.id.settingItemName;
      // The generic lookup takes the declared type from this variable; a view with this id of
      // another class throws ClassCastException here rather than taking the missing-view path.
      AutofitTextView settingItemName = ViewBindings.findChildViewById(rootView, id);
      if (settingItemName == null) {
        break missingId;
      }

      id = R.id.settingItemNav;
      ActiveIconView settingItemNav = ViewBindings.findChildViewById(rootView, id);
      if (settingItemNav == null) {
        break missingId;
      }

      id = R.id.settingPickerLabel;
      TextView settingPickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingPickerLabel == null) {
        break missingId;
      }

      id = R.id.settingPickerLayout;
      RelativeLayout settingPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingPickerLayout == null) {
        break missingId;
      }

      id = R.id.settingPickerValue;
      TextView settingPickerValue = ViewBindings.findChildViewById(rootView, id);
      if (settingPickerValue == null) {
        break missingId;
      }

      id = R.id.settingTitle;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new CustomSettingsListItemBinding((RelativeLayout) rootView, settingHeaderLayout,
          settingItemLayout, settingItemName, settingItemNav, settingPickerLabel,
          settingPickerLayout, settingPickerValue, settingTitle);
    }
    // For example, if settingTitle alone is missing, id holds R.id.settingTitle, and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the info_edit_item layout, a RelativeLayout root holding twelve required child views: four
 * TextViews, three RelativeLayouts, a LinearLayout, a Switch, a FloatLabel, a RoundedImageView and
 * an ActiveIconView. bind resolves them in a fixed order and builds the binding only if every one
 * exists, so the private constructor never receives a null. Each lookup's result is checked
 * against the type of the local it is assigned to, so the layout must declare matching classes
 * under these ids.
 */
package jumpforward.feature.tortarex.databinding;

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

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class InfoEditItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as FloatLabel, so the layout must declare that class under editInfoEditText, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FloatLabel editInfoEditText;

  @NonNull
  public final LinearLayout editInfoEditTextLayout;

  @NonNull
  public final TextView editInfoItemDescription;

  @NonNull
  public final RelativeLayout editInfoItemLayout;

  @NonNull
  public final TextView editInfoItemName;

  @NonNull
  public final ActiveIconView editInfoItemNav;

  @NonNull
  public final TextView editInfoItemSubDescription;

  /**
   * Uses the platform Switch class; a layout that declares a different switch widget under this id
   * fails the typed assignment in bind.
   */
  @NonNull
  public final Switch editInfoSwitch;

  @NonNull
  public final RelativeLayout editInfoSwitchLayout;

  @NonNull
  public final RelativeLayout multiSelectEditInfoItemLayout;

  @NonNull
  public final RoundedImageView multiSelectEditInfoItemMarker;

  @NonNull
  public final TextView multiSelectEditInfoItemName;

  private InfoEditItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatLabel editInfoEditText, @NonNull LinearLayout editInfoEditTextLayout,
      @NonNull TextView editInfoItemDescription, @NonNull RelativeLayout editInfoItemLayout,
      @NonNull TextView editInfoItemName, @NonNull ActiveIconView editInfoItemNav,
      @NonNull TextView editInfoItemSubDescription, @NonNull Switch editInfoSwitch,
      @NonNull RelativeLayout editInfoSwitchLayout,
      @NonNull RelativeLayout multiSelectEditInfoItemLayout,
      @NonNull RoundedImageView multiSelectEditInfoItemMarker,
      @NonNull TextView multiSelectEditInfoItemName) {
    this.rootView = rootView;
    this.editInfoEditText = editInfoEditText;
    this.editInfoEditTextLayout = editInfoEditTextLayout;
    this.editInfoItemDescription = editInfoItemDescription;
    this.editInfoItemLayout = editInfoItemLayout;
    this.editInfoItemName = editInfoItemName;
    this.editInfoItemNav = editInfoItemNav;
    this.editInfoItemSubDescription = editInfoItemSubDescription;
    this.editInfoSwitch = editInfoSwitch;
    this.editInfoSwitchLayout = editInfoSwitchLayout;
    this.multiSelectEditInfoItemLayout = multiSelectEditInfoItemLayout;
    this.multiSelectEditInfoItemMarker = multiSelectEditInfoItemMarker;
    this.multiSelectEditInfoItemName = multiSelectEditInfoItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root rather than parent. When
    // attachToParent is true, the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.info_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoEditItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // These ids use camelCase, unlike the snake_case ids of the other bindings. The lookups run
      // from editInfoEditText to multiSelectEditInfoItemName, and only the first absent id is
      // reported: for example, editInfoSwitch when it and every later view are missing.
      id = R.id.editInfoEditText;
      FloatLabel editInfoEditText = ViewBindings.findChildViewById(rootView, id);
      if (editInfoEditText == null) {
        break missingId;
      }

      id = R.id.editInfoEditTextLayout;
      LinearLayout editInfoEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editInfoEditTextLayout == null) {
        break missingId;
      }

      id = R.id.editInfoItemDescription;
      TextView editInfoItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (editInfoItemDescription == null) {
        break missingId;
      }

      id = R.id.editInfoItemLayout;
      RelativeLayout editInfoItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (editInfoItemLayout == null) {
        break missingId;
      }

      id = R.id.editInfoItemName;
      TextView editInfoItemName = ViewBindings.findChildViewById(rootView, id);
      if (editInfoItemName == null) {
        break missingId;
      }

      id = R.id.editInfoItemNav;
      ActiveIconView editInfoItemNav = ViewBindings.findChildViewById(rootView, id);
      if (editInfoItemNav == null) {
        break missingId;
      }

      id = R.id.editInfoItemSubDescription;
      TextView editInfoItemSubDescription = ViewBindings.findChildViewById(rootView, id);
      if (editInfoItemSubDescription == null) {
        break missingId;
      }

      id = R.id.editInfoSwitch;
      Switch editInfoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (editInfoSwitch == null) {
        break missingId;
      }

      id = R.id.editInfoSwitchLayout;
      RelativeLayout editInfoSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (editInfoSwitchLayout == null) {
        break missingId;
      }

      id = R.id.multiSelectEditInfoItemLayout;
      RelativeLayout multiSelectEditInfoItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectEditInfoItemLayout == null) {
        break missingId;
      }

      id = R.id.multiSelectEditInfoItemMarker;
      // The lookup is by id only, and the typed assignment happens before the null check. A view
      // of another class under this id therefore throws ClassCastException instead of the
      // missing-view error.
      RoundedImageView multiSelectEditInfoItemMarker = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectEditInfoItemMarker == null) {
        break missingId;
      }

      id = R.id.multiSelectEditInfoItemName;
      TextView multiSelectEditInfoItemName = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectEditInfoItemName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root must be a RelativeLayout for this
      // cast.
      return new InfoEditItemBinding((RelativeLayout) rootView, editInfoEditText,
          editInfoEditTextLayout, editInfoItemDescription, editInfoItemLayout, editInfoItemName,
          editInfoItemNav, editInfoItemSubDescription, editInfoSwitch, editInfoSwitchLayout,
          multiSelectEditInfoItemLayout, multiSelectEditInfoItemMarker, multiSelectEditInfoItemName);
    }
    // Builds the message from the resource name of the id the block was left with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

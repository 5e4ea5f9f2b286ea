/*
 * Binds one list item layout that carries several groups of views: a labelled text entry, an item
 * row with name, description, sub-description and nav icon, a switch row, and a multi-select entry
 * with a marker image and name. bind resolves all twelve children by ID under a RelativeLayout
 * root and fails on the first one absent. inflate builds the tree from
 * custom_recycler_edit_info_list_item and then binds it. No shown code here decides which group is
 * visible.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.iangclifton.android.floatlabel.FloatLabel;
import com.makeramen.roundedimageview.RoundedImageView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class RecyclerEditInfoListItemBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FloatLabel editText;

  @NonNull
  public final LinearLayout editTextLayout;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ActiveIconView itemNav;

  @NonNull
  public final TextView itemSubDescription;

  /**
   * Bound from R.id.editInfoSwitch; the field name differs from the ID.
   */
  @NonNull
  public final Switch switchView;

  @NonNull
  public final RelativeLayout switchLayout;

  /**
   * The three multi-select fields come from IDs prefixed multiSelectEditInfoItem, not editInfo, so
   * renaming either ID family must update the matching lookup.
   */
  @NonNull
  public final RelativeLayout multiSelectLayout;

  @NonNull
  public final RoundedImageView multiSelectMarker;

  @NonNull
  public final TextView multiSelectName;

  /**
   * Private, so every instance passes through bind's twelve null checks first.
   */
  private RecyclerEditInfoListItemBinding(@NonNull RelativeLayout root, @NonNull FloatLabel editText,
      @NonNull LinearLayout editTextLayout, @NonNull TextView itemDescription,
      @NonNull RelativeLayout itemLayout, @NonNull TextView itemName,
      @NonNull ActiveIconView itemNav, @NonNull TextView itemSubDescription,
      @NonNull Switch switchView, @NonNull RelativeLayout switchLayout,
      @NonNull RelativeLayout multiSelectLayout, @NonNull RoundedImageView multiSelectMarker,
      @NonNull TextView multiSelectName) {
    this.root = root;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.itemDescription = itemDescription;
    this.itemLayout = itemLayout;
    this.itemName = itemName;
    this.itemNav = itemNav;
    this.itemSubDescription = itemSubDescription;
    this.switchView = switchView;
    this.switchLayout = switchLayout;
    this.multiSelectLayout = multiSelectLayout;
    this.multiSelectMarker = multiSelectMarker;
    this.multiSelectName = multiSelectName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Lookups follow the constructor's parameter order. If editInfoItemNav and editInfoSwitch are
   * both absent, the sixth check fails first and the message names editInfoItemNav. No partly
   * filled binding is ever returned. rootView must be a RelativeLayout for the final cast.
   */
  @NonNull
  public static RecyclerEditInfoListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.editInfoEditText;
      FloatLabel editText = ViewFinder.findViewByIdRecursive(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editInfoEditTextLayout;
      LinearLayout editTextLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.editInfoItemDescription;
      TextView itemDescription = ViewFinder.findViewByIdRecursive(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.editInfoItemLayout;
      RelativeLayout itemLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.editInfoItemName;
      TextView itemName = ViewFinder.findViewByIdRecursive(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.editInfoItemNav;
      ActiveIconView itemNav = ViewFinder.findViewByIdRecursive(rootView, id);
      if (itemNav == null) {
        break missingId;
      }

      id = R.id.editInfoItemSubDescription;
      TextView itemSubDescription = ViewFinder.findViewByIdRecursive(rootView, id);
      if (itemSubDescription == null) {
        break missingId;
      }

      id = R.id.editInfoSwitch;
      Switch switchView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.editInfoSwitchLayout;
      RelativeLayout switchLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.multiSelectEditInfoItemLayout;
      RelativeLayout multiSelectLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (multiSelectLayout == null) {
        break missingId;
      }

      id = R.id.multiSelectEditInfoItemMarker;
      RoundedImageView multiSelectMarker = ViewFinder.findViewByIdRecursive(rootView, id);
      if (multiSelectMarker == null) {
        break missingId;
      }

      id = R.id.multiSelectEditInfoItemName;
      TextView multiSelectName = ViewFinder.findViewByIdRecursive(rootView, id);
      if (multiSelectName == null) {
        break missingId;
      }

      // Several parameters share a type: four TextViews and three RelativeLayouts. Swapping two of
      // them would still compile but would silently put views in the wrong fields.
      return new RecyclerEditInfoListItemBinding((RelativeLayout) rootView, editText, editTextLayout,
          itemDescription, itemLayout, itemName, itemNav, itemSubDescription, switchView,
          switchLayout, multiSelectLayout, multiSelectMarker, multiSelectName);
    }
    // id still holds the ID that failed, and getResourceName renders it as package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerEditInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Attaching after inflation keeps bind
   * working on the item's own root.
   */
  @NonNull
  public static RecyclerEditInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_recycler_edit_info_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

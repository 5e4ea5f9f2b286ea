/*
 * Binds the info_edit_item layout. Its RelativeLayout root holds a FloatLabel entry, several text
 * views, an ActiveIconView, a Switch, a RoundedImageView and the layouts around them. bind
 * resolves all twelve children by id and returns a binding only if every one is found, so a layout
 * that leaves out any of them cannot be bound. The first absent id, in field order, is named in
 * the thrown NullPointerException. inflate builds the layout and defers to bind.
 */
package app.ui.binding;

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

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * Every public field is final and non-null once built, so callers may read them without checks but
 * cannot swap views after binding.
 */
public final class InfoEditItemBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatLabel editInfoText;

  @NonNull
  public final LinearLayout editInfoLayout;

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

  @NonNull
  public final Switch infoSwitch;

  @NonNull
  public final RelativeLayout infoSwitchLayout;

  @NonNull
  public final RelativeLayout multiSelectLayout;

  @NonNull
  public final RoundedImageView multiSelectMarker;

  @NonNull
  public final TextView multiSelectName;

  private InfoEditItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatLabel editInfoText,
      @NonNull LinearLayout editInfoLayout,
      @NonNull TextView itemDescription,
      @NonNull RelativeLayout itemLayout, @NonNull TextView itemName,
      @NonNull ActiveIconView itemNav,
      @NonNull TextView itemSubDescription, @NonNull Switch infoSwitch,
      @NonNull RelativeLayout infoSwitchLayout,
      @NonNull RelativeLayout multiSelectLayout,
      @NonNull RoundedImageView multiSelectMarker,
      @NonNull TextView multiSelectName) {
    this.rootView = rootView;
    this.editInfoText = editInfoText;
    this.editInfoLayout = editInfoLayout;
    this.itemDescription = itemDescription;
    this.itemLayout = itemLayout;
    this.itemName = itemName;
    this.itemNav = itemNav;
    this.itemSubDescription = itemSubDescription;
    this.infoSwitch = infoSwitch;
    this.infoSwitchLayout = infoSwitchLayout;
    this.multiSelectLayout = multiSelectLayout;
    this.multiSelectMarker = multiSelectMarker;
    this.multiSelectName = multiSelectName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the root's layout params are not resolved against any container, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind, while still using
    // the parent, if any, to build layout params.
    View root = inflater.inflate(R.layout.info_edit_item, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoEditItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each lookup that returns null stores its id and breaks out. For instance, a missing
    // editInfoSwitch is reported and the four lookups after it never run.
    missingId: {
      FloatLabel editInfoText = ViewFinder.findViewByIdRecursive(rootView, R.id.editInfoEditText);
      if (editInfoText == null) {
        id = R.id.editInfoEditText;
        break missingId;
      }

      LinearLayout editInfoLayout = ViewFinder.findViewByIdRecursive(rootView, R.id.editInfoEditTextLayout);
      if (editInfoLayout == null) {
        id = R.id.editInfoEditTextLayout;
        break missingId;
      }

      TextView itemDescription = ViewFinder.findViewByIdRecursive(rootView, R.id.editInfoItemDescription);
      if (itemDescription == null) {
        id = R.id.editInfoItemDescription;
        break missingId;
      }

      RelativeLayout itemLayout = ViewFinder.findViewByIdRecursive(rootView, R.id.editInfoItemLayout);
      if (itemLayout == null) {
        id = R.id.editInfoItemLayout;
        break missingId;
      }

      TextView itemName = ViewFinder.findViewByIdRecursive(rootView, R.id.editInfoItemName);
      if (itemName == null) {
        id = R.id.editInfoItemName;
        break missingId;
      }

      ActiveIconView itemNav = ViewFinder.findViewByIdRecursive(rootView, R.id.editInfoItemNav);
      if (itemNav == null) {
        id = R.id.editInfoItemNav;
        break missingId;
      }

      TextView itemSubDescription = ViewFinder.findViewByIdRecursive(rootView, R.id.editInfoItemSubDescription);
      if (itemSubDescription == null) {
        id = R.id.editInfoItemSubDescription;
        break missingId;
      }

      Switch infoSwitch = ViewFinder.findViewByIdRecursive(rootView, R.id.editInfoSwitch);
      if (infoSwitch == null) {
        id = R.id.editInfoSwitch;
        break missingId;
      }

      RelativeLayout infoSwitchLayout = ViewFinder.findViewByIdRecursive(rootView, R.id.editInfoSwitchLayout);
      if (infoSwitchLayout == null) {
        id = R.id.editInfoSwitchLayout;
        break missingId;
      }

      RelativeLayout multiSelectLayout = ViewFinder.findViewByIdRecursive(rootView, R.id.multiSelectEditInfoItemLayout);
      if (multiSelectLayout == null) {
        id = R.id.multiSelectEditInfoItemLayout;
        break missingId;
      }

      RoundedImageView multiSelectMarker = ViewFinder.findViewByIdRecursive(rootView, R.id.multiSelectEditInfoItemMarker);
      if (multiSelectMarker == null) {
        id = R.id.multiSelectEditInfoItemMarker;
        break missingId;
      }

      TextView multiSelectName = ViewFinder.findViewByIdRecursive(rootView, R.id.multiSelectEditInfoItemName);
      if (multiSelectName == null) {
        id = R.id.multiSelectEditInfoItemName;
        break missingId;
      }

      // Reached only when all twelve ids resolved. The root cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new InfoEditItemBinding((RelativeLayout) rootView, editInfoText, editInfoLayout,
          itemDescription, itemLayout, itemName, itemNav, itemSubDescription, infoSwitch,
          infoSwitchLayout, multiSelectLayout, multiSelectMarker, multiSelectName);
    }
    // The resource name replaces the raw int id in the message. An id these resources do not know
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

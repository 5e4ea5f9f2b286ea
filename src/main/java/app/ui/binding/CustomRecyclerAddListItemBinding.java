/*
 * Binds the custom_recycler_add_list_item layout: a RelativeLayout root with nine required
 * children. These include a FloatLabel, a RoundedImageView, an ActiveIconView, two nested
 * RelativeLayouts, a LinearLayout and three TextViews. inflate loads the layout and passes the
 * root to bind. bind looks up the nine ids in field order and stops at the first missing one with
 * a NullPointerException naming it. Only when all nine are found does it build the instance, so no
 * public field is ever null.
 */
package app.ui.binding;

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

import com.iangclifton.android.floatlabel.FloatLabel;
import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.tortarex.R;
import jumpforward.feature.tortarex.R.ViewIds;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class CustomRecyclerAddListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final RelativeLayout addMultiItemLayout;

  @NonNull
  public final RoundedImageView addMultiItemMarker;

  @NonNull
  public final TextView addMultiItemName;

  /**
   * Private, so the only route to an instance is bind, after every lookup has succeeded.
   */
  private CustomRecyclerAddListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatLabel addEditText,
      @NonNull LinearLayout addEditTextLayout,
      @NonNull TextView addItemDescription,
      @NonNull RelativeLayout addItemLayout,
      @NonNull TextView addItemName, @NonNull ActiveIconView addItemNav,
      @NonNull RelativeLayout addMultiItemLayout,
      @NonNull RoundedImageView addMultiItemMarker,
      @NonNull TextView addMultiItemName) {
    this.rootView = rootView;
    this.addEditText = addEditText;
    this.addEditTextLayout = addEditTextLayout;
    this.addItemDescription = addItemDescription;
    this.addItemLayout = addItemLayout;
    this.addItemName = addItemName;
    this.addItemNav = addItemNav;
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
  public static CustomRecyclerAddListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRecyclerAddListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach, because true would return the
    // parent instead of this layout's root. The separate addView does the attaching and needs a
    // non-null parent, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_recycler_add_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRecyclerAddListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves the id of the view that could not be
      // found. If several are missing, only the earliest in this sequence is reported.
      id = ViewIds.addEditText;
      // The cast assumes the view with this id is a FloatLabel from the float-label library. A
      // view of another class here throws ClassCastException rather than taking the missing-view
      // path.
      FloatLabel addEditText = (FloatLabel) ViewBindings.findChildViewById(rootView, id);
      if (addEditText == null) {
        break missingId;
      }

      id = ViewIds.addEditTextLayout;
      LinearLayout addEditTextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addEditTextLayout == null) {
        break missingId;
      }

      id = ViewIds.addItemDescription;
      TextView addItemDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addItemDescription == null) {
        break missingId;
      }

      id = ViewIds.addItemLayout;
      RelativeLayout addItemLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (addItemLayout == null) {
        break missingId;
      }

      id = ViewIds.addItemName;
      TextView addItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addItemName == null) {
        break missingId;
      }

      id = ViewIds.addItemNav;
      ActiveIconView addItemNav = (ActiveIconView) ViewBindings.findChildViewById(rootView, id);
      if (addItemNav == null) {
        break missingId;
      }

      id = ViewIds.addMultiItemLayout;
      RelativeLayout addMultiItemLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (addMultiItemLayout == null) {
        break missingId;
      }

      id = ViewIds.addMultiItemMarker;
      // Same for RoundedImageView from the rounded-image library: a wrong view type fails at this
      // cast, not at the null check.
      RoundedImageView addMultiItemMarker = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (addMultiItemMarker == null) {
        break missingId;
      }

      id = ViewIds.addMultiItemName;
      TextView addMultiItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addMultiItemName == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a top element that is not a RelativeLayout throws
      // ClassCastException after all nine lookups have passed.
      return new CustomRecyclerAddListItemBinding((RelativeLayout) rootView, addEditText,
          addEditTextLayout, addItemDescription, addItemLayout, addItemName, addItemNav,
          addMultiItemLayout, addMultiItemMarker, addMultiItemName);
    }
    // Runs only after a break. getResourceName turns the stored id into its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

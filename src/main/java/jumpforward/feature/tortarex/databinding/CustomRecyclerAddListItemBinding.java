/*
 * Binds the custom_recycler_add_list_item layout: a RelativeLayout root and nine children, namely
 * a FloatLabel input with a LinearLayout, two RelativeLayouts, three TextViews, an ActiveIconView
 * and a RoundedImageView. inflate builds the layout and passes its root to bind, and bind can also
 * be called on an existing tree. bind requires all nine, so a layout that drops any of them cannot
 * be bound, and it throws a NullPointerException naming the first missing id. The ids here are
 * camelCase and match the field names exactly.
 */
package jumpforward.feature.tortarex.databinding;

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
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class CustomRecyclerAddListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view under this id must be a FloatLabel or a subclass, or bind throws ClassCastException
   * when assigning it.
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
  public final RelativeLayout addMultiItemLayout;

  /**
   * The view under this id must be a RoundedImageView or a subclass, or bind fails at this
   * assignment.
   */
  @NonNull
  public final RoundedImageView addMultiItemMarker;

  @NonNull
  public final TextView addMultiItemName;

  private CustomRecyclerAddListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatLabel addEditText, @NonNull LinearLayout addEditTextLayout,
      @NonNull TextView addItemDescription, @NonNull RelativeLayout addItemLayout,
      @NonNull TextView addItemName, @NonNull ActiveIconView addItemNav,
      @NonNull RelativeLayout addMultiItemLayout, @NonNull RoundedImageView addMultiItemMarker,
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
  public static CustomRecyclerAddListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRecyclerAddListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than the parent while still taking layout params from
    // it; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_recycler_add_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRecyclerAddListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // Worked case: if both addItemNav and addMultiItemName are missing, bind stops at addItemNav,
    // the sixth lookup, and only that id appears in the message; once it is restored, the next run
    // reports addMultiItemName.
    missingId: {
      id = R.id.addEditText;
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

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new CustomRecyclerAddListItemBinding((RelativeLayout) rootView, addEditText,
          addEditTextLayout, addItemDescription, addItemLayout, addItemName, addItemNav,
          addMultiItemLayout, addMultiItemMarker, addMultiItemName);
    }
    // getResourceName turns the numeric id kept in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

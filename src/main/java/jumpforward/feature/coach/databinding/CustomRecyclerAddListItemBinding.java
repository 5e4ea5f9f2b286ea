/*
 * Binds the custom_recycler_add_list_item layout, a RelativeLayout root with nine named children:
 * a FloatLabel, an ActiveIconView, a RoundedImageView, three text views and three layouts. Every
 * inflate path ends in bind, which resolves the children in the order the fields are declared and
 * returns a binding only when all nine exist. The first child that is missing is named in a
 * NullPointerException, and later lookups are skipped. Fields are public and final, so a binding
 * holds the same view references for its whole life.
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

import com.iangclifton.android.floatlabel.FloatLabel;
import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.coach.R;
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
   * Private, so instances come only from bind, which passes nothing until every lookup has
   * returned a non-null view.
   */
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
    // Null parent, no attachment: the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRecyclerAddListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the item's own root rather than parent, so bind always sees this
    // layout's RelativeLayout.
    View root = inflater.inflate(R.layout.custom_recycler_add_list_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRecyclerAddListItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.addEditText;
      // findChildViewById is generic, so its result takes the declared type; a view with this id
      // but a different class throws ClassCastException at this assignment instead of returning
      // null.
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

      // ActiveIconView is a widget from the project's resources package, found and checked in the
      // same way as the platform views.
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

      // The root cast throws ClassCastException if bind is given a view that is not a
      // RelativeLayout.
      return new CustomRecyclerAddListItemBinding((RelativeLayout) rootView, addEditText,
          addEditTextLayout, addItemDescription, addItemLayout, addItemName, addItemNav,
          addMultiItemLayout, addMultiItemMarker, addMultiItemName);
    }
    // id still holds the value set just before the failed lookup; for example, a missing
    // addItemNav leaves id at R.id.addItemNav, and its resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

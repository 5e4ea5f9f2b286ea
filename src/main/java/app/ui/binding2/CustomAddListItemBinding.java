/*
 * Holds direct references to the eleven child views of the add-list-item row under a
 * RelativeLayout root, resolved once by bind. Both inflate overloads create the tree from
 * R.layout.custom_add_list_item and pass it to bind, and bind can also be called on a row inflated
 * elsewhere. Lookups run in a fixed order, and the first child not found stops bind with a
 * NullPointerException carrying that view's resource name, so a partly filled binding is never
 * returned. Unlike the compose binding, no field here refers to the root.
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
import android.widget.Switch;
import android.widget.TextView;

import com.iangclifton.android.floatlabel.FloatLabel;
import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.R.ViewId;
import jumpforward.foundation.resources.widget.ActiveIconView;

/** ViewBinding for {@code custom_add_list_item.xml}. This class is intended for use as a helper for
 * performing view lookup a single time.
 */
public final class CustomAddListItemBinding implements ViewBinding {
  /**
   * The row's outermost view; bind fills it by casting rootView, which must therefore be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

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
  public final Switch addItemSwitch;

  @NonNull
  public final RelativeLayout addItemSwitchLayout;

  @NonNull
  public final RelativeLayout addMultiItemLayout;

  @NonNull
  public final RoundedImageView addMultiItemMarker;

  @NonNull
  public final TextView addMultiItemName;

  /**
   * Only bind calls this, and only once all eleven lookups have returned non-null.
   */
  private CustomAddListItemBinding(@NonNull RelativeLayout root, @NonNull FloatLabel addEditText,
      @NonNull LinearLayout addEditTextLayout, @NonNull TextView addItemDescription,
      @NonNull RelativeLayout addItemLayout, @NonNull TextView addItemName,
      @NonNull ActiveIconView addItemNav, @NonNull Switch addItemSwitch,
      @NonNull RelativeLayout addItemSwitchLayout, @NonNull RelativeLayout addMultiItemLayout,
      @NonNull RoundedImageView addMultiItemMarker, @NonNull TextView addMultiItemName) {
    this.root = root;
    this.addEditText = addEditText;
    this.addEditTextLayout = addEditTextLayout;
    this.addItemDescription = addItemDescription;
    this.addItemLayout = addItemLayout;
    this.addItemName = addItemName;
    this.addItemNav = addItemNav;
    this.addItemSwitch = addItemSwitch;
    this.addItemSwitchLayout = addItemSwitchLayout;
    this.addMultiItemLayout = addMultiItemLayout;
    this.addMultiItemMarker = addMultiItemMarker;
    this.addMultiItemName = addMultiItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * The eleven lookups run in field order; each assigns id before searching, so a failure leaves
   * the right ID behind for the error message.
   */
  @NonNull
  public static CustomAddListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewId.addEditText;
      // A match of the wrong widget class fails at this cast with ClassCastException, not through
      // the missing-ID path.
      FloatLabel addEditText = (FloatLabel) ViewBindings.findChildViewById(rootView, id);
      if (addEditText == null) {
        break missingId;
      }

      id = ViewId.addEditTextLayout;
      LinearLayout addEditTextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addEditTextLayout == null) {
        break missingId;
      }

      id = ViewId.addItemDescription;
      TextView addItemDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addItemDescription == null) {
        break missingId;
      }

      id = ViewId.addItemLayout;
      RelativeLayout addItemLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (addItemLayout == null) {
        break missingId;
      }

      id = ViewId.addItemName;
      TextView addItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addItemName == null) {
        break missingId;
      }

      id = ViewId.addItemNav;
      ActiveIconView addItemNav = (ActiveIconView) ViewBindings.findChildViewById(rootView, id);
      if (addItemNav == null) {
        break missingId;
      }

      id = ViewId.addItemSwitch;
      Switch addItemSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (addItemSwitch == null) {
        break missingId;
      }

      id = ViewId.addItemSwitchLayout;
      RelativeLayout addItemSwitchLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (addItemSwitchLayout == null) {
        break missingId;
      }

      // The multi-item views are required as well: a row lacking addMultiItemLayout fails bind
      // even when every single-item view is present.
      id = ViewId.addMultiItemLayout;
      RelativeLayout addMultiItemLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (addMultiItemLayout == null) {
        break missingId;
      }

      id = ViewId.addMultiItemMarker;
      RoundedImageView addMultiItemMarker = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (addMultiItemMarker == null) {
        break missingId;
      }

      id = ViewId.addMultiItemName;
      TextView addMultiItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addMultiItemName == null) {
        break missingId;
      }

      // Casting rootView here is the only check that it is a RelativeLayout, and it runs after all
      // lookups, so a missing child is reported before a wrong root type.
      return new CustomAddListItemBinding((RelativeLayout) rootView, addEditText, addEditTextLayout,
          addItemDescription, addItemLayout, addItemName, addItemNav, addItemSwitch,
          addItemSwitchLayout, addMultiItemLayout, addMultiItemMarker, addMultiItemName);
    }
    // Example: with the first ten views present and addMultiItemName absent, id was last set at
    // the addMultiItemName step, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Convenience overload: no parent and no attachment.
   */
  @NonNull
  public static CustomAddListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAddListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to LayoutInflater; the call always yields the row itself,
    // which bind needs as its root.
    View root = inflater.inflate(R.layout.custom_add_list_item, parent, false);
    // Adding to parent here needs parent to be non-null; the one-argument overload never takes
    // this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

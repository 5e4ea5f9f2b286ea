/*
 * Maps the custom_recycler_edit_info_list_item layout onto typed fields for an edit-info row: a
 * floating-label text field, description texts, a navigation icon, a switch and a multi-select
 * marker with its name. inflate produces the view tree and bind checks it, and bind is the only
 * caller of the private constructor, so every instance holds all twelve child views. A required
 * view that is absent makes bind throw a NullPointerException naming its id, before any instance
 * exists. Each switch, text or layout view sits in its own field, and the caller decides which
 * ones to show.
 */
package jumpforward.feature.zentezo.databinding;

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

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class CustomRecyclerEditInfoListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Never null after construction, because bind aborts on the first lookup that returns null.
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

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private CustomRecyclerEditInfoListItemBinding(@NonNull RelativeLayout rootView,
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
    // Gives callers the row's top view as a RelativeLayout, for example to hand to a list adapter.
    return rootView;
  }

  @NonNull
  public static CustomRecyclerEditInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as layout params until some
    // parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRecyclerEditInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so inflate returns the layout's own root, not the
    // parent, and bind searches that root.
    View root = inflater.inflate(R.layout.custom_recycler_edit_info_list_item, parent, false);
    // attachToParent true with a null parent throws at addView, since parent is used without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRecyclerEditInfoListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups run in the order the fields are declared; the id set just before a failed lookup
    // is what the error reports.
    missingId: {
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
      // ActiveIconView is a project widget; an id match of another view type throws
      // ClassCastException here instead of breaking out.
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
      RoundedImageView multiSelectEditInfoItemMarker = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectEditInfoItemMarker == null) {
        break missingId;
      }

      id = R.id.multiSelectEditInfoItemName;
      TextView multiSelectEditInfoItemName = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectEditInfoItemName == null) {
        break missingId;
      }

      // Only reached when all twelve views were found; the cast needs the layout root to be a
      // RelativeLayout.
      return new CustomRecyclerEditInfoListItemBinding((RelativeLayout) rootView, editInfoEditText,
          editInfoEditTextLayout, editInfoItemDescription, editInfoItemLayout, editInfoItemName,
          editInfoItemNav, editInfoItemSubDescription, editInfoSwitch, editInfoSwitchLayout,
          multiSelectEditInfoItemLayout, multiSelectEditInfoItemMarker, multiSelectEditInfoItemName
          );
    }
    // Example: if the first ten lookups succeed and multiSelectEditInfoItemMarker is missing, id
    // holds that id and the exception text ends with its package:id/multiSelectEditInfoItemMarker
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

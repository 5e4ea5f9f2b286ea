/*
 * Binds the add-list row layout used in a recycler to typed fields: a FloatLabel edit area, a
 * single-item row with name, description and nav icon, and a multi-item row with marker and name.
 * The inflate overloads inflate the layout and always end in bind. Bind looks up nine descendants
 * in a fixed order and stops at the first missing one by throwing a NullPointerException with its
 * resource name. The root is kept privately and is exposed only through getRoot, typed as a
 * RelativeLayout.
 */
package app.coach.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iangclifton.android.floatlabel.FloatLabel;
import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.coach.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CustomRecyclerAddListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatLabel addEditText;

  @NonNull
  public final LinearLayout addEditTextLayout;

  @NonNull
  public final TextView addItemDescription;

  /**
   * A nested RelativeLayout found by ID; it is separate from the RelativeLayout root.
   */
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
   * Only bind calls this, so callers can rely on every field being non-null.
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
    // This overload leaves the row unattached and without parent-derived layout parameters;
    // adapters that need those should use the three-argument form with their parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRecyclerAddListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the top view's layout parameters are built for it.
    // Attaching is left to addView so that the value returned here stays the row's own top view.
    View root = inflater.inflate(R.layout.custom_recycler_add_list_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails at addView with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRecyclerAddListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      // findChildViewById returns null when rootView is not a ViewGroup, so a wrong root is
      // reported as a missing first ID. Otherwise it searches the root's children in order and
      // takes the first match, so a duplicate ID binds to whichever copy comes first.
      id = R.Ids.addEditText;
      // The lookup is generic, so a view with this ID but of another type throws
      // ClassCastException on assignment rather than taking the missing-view path.
      FloatLabel addEditText = ViewBindings.findChildViewById(rootView, id);
      if (addEditText == null) {
        break missingId;
      }

      id = R.Ids.addEditTextLayout;
      LinearLayout addEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (addEditTextLayout == null) {
        break missingId;
      }

      id = R.Ids.addItemDescription;
      TextView addItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (addItemDescription == null) {
        break missingId;
      }

      id = R.Ids.addItemLayout;
      RelativeLayout addItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (addItemLayout == null) {
        break missingId;
      }

      id = R.Ids.addItemName;
      TextView addItemName = ViewBindings.findChildViewById(rootView, id);
      if (addItemName == null) {
        break missingId;
      }

      id = R.Ids.addItemNav;
      ActiveIconView addItemNav = ViewBindings.findChildViewById(rootView, id);
      if (addItemNav == null) {
        break missingId;
      }

      id = R.Ids.addMultiItemLayout;
      RelativeLayout addMultiItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMultiItemLayout == null) {
        break missingId;
      }

      id = R.Ids.addMultiItemMarker;
      RoundedImageView addMultiItemMarker = ViewBindings.findChildViewById(rootView, id);
      if (addMultiItemMarker == null) {
        break missingId;
      }

      // If every earlier view exists and only this one is absent, the exception names this last
      // ID.
      id = R.Ids.addMultiItemName;
      TextView addMultiItemName = ViewBindings.findChildViewById(rootView, id);
      if (addMultiItemName == null) {
        break missingId;
      }

      // The cast of the root is checked only after all nine lookups succeed.
      return new CustomRecyclerAddListItemBinding((RelativeLayout) rootView, addEditText,
          addEditTextLayout, addItemDescription, addItemLayout, addItemName, addItemNav,
          addMultiItemLayout, addMultiItemMarker, addMultiItemName);
    }
    // When the block is left early, id holds the ID of the first view that was not found; it is
    // turned into its resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

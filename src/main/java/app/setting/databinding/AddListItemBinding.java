/*
 * Builds a typed holder for the custom_recycler_add_list_item layout. It inflates the layout, or
 * takes an already inflated root, then looks up nine child views by resource id and keeps them in
 * final public fields, so callers reach them without searching again. Both inflate overloads end
 * in bind. bind either returns a binding with every field set or throws before any object is made,
 * so a returned instance never holds a null view. getRoot gives back the top-level RelativeLayout
 * that holds them all.
 */
package app.setting.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iangclifton.android.floatlabel.FloatLabel;
import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.setting.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class AddListItemBinding implements RootViewProvider {
  /**
   * Reached only through getRoot; bind casts the given root to RelativeLayout, so a layout whose
   * top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final RelativeLayout multiItemLayout;

  @NonNull
  public final RoundedImageView multiItemMarker;

  @NonNull
  public final TextView multiItemName;

  private AddListItemBinding(@NonNull RelativeLayout rootView, @NonNull FloatLabel editText,
      @NonNull LinearLayout editTextLayout, @NonNull TextView itemDescription,
      @NonNull RelativeLayout itemLayout, @NonNull TextView itemName, @NonNull ActiveIconView itemNav,
      @NonNull RelativeLayout multiItemLayout, @NonNull RoundedImageView multiItemMarker,
      @NonNull TextView multiItemName) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.itemDescription = itemDescription;
    this.itemLayout = itemLayout;
    this.itemName = itemName;
    this.itemNav = itemNav;
    this.multiItemLayout = multiItemLayout;
    this.multiItemMarker = multiItemMarker;
    this.multiItemName = multiItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the caller
    // adds the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is false, so the inflater returns
    // the inflated root itself rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.custom_recycler_add_list_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddListItemBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so when several views are absent only the first is reported; if
    // both addItemName and addMultiItemName are missing, the message names addItemName.
    missingId: {
      id = R.Ids.addEditText;
      // Each result is cast to its field's declared type; a view that has the right id but another
      // class fails with a ClassCastException rather than the missing-view exception.
      FloatLabel editText = (FloatLabel) ViewFinder.findViewByIdRecursive(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.Ids.addEditTextLayout;
      LinearLayout editTextLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.Ids.addItemDescription;
      TextView itemDescription = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.Ids.addItemLayout;
      RelativeLayout itemLayout = (RelativeLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.Ids.addItemName;
      TextView itemName = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.Ids.addItemNav;
      ActiveIconView itemNav = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (itemNav == null) {
        break missingId;
      }

      id = R.Ids.addMultiItemLayout;
      RelativeLayout multiItemLayout = (RelativeLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (multiItemLayout == null) {
        break missingId;
      }

      id = R.Ids.addMultiItemMarker;
      RoundedImageView multiItemMarker = (RoundedImageView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (multiItemMarker == null) {
        break missingId;
      }

      id = R.Ids.addMultiItemName;
      TextView multiItemName = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (multiItemName == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new AddListItemBinding((RelativeLayout) rootView, editText, editTextLayout,
          itemDescription, itemLayout, itemName, itemNav, multiItemLayout, multiItemMarker,
          multiItemName);
    }
    // Turns the numeric id into its full resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

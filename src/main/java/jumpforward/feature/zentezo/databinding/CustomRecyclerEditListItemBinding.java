/*
 * Maps the custom_recycler_edit_list_item layout onto typed fields for an edit row: a header
 * title, a floating-label edit field, an item name with descriptions and a navigation icon, and
 * contact entries with markers, text and a type spinner. inflate builds the tree from that layout
 * and passes it to bind. bind checks sixteen children in a fixed order and constructs the binding
 * only when all are found, so no instance ever has a null field. A failed lookup ends in a
 * NullPointerException that names the missing id. Callers set content and visibility on the fields
 * directly.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iangclifton.android.floatlabel.FloatLabel;
import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class CustomRecyclerEditListItemBinding implements ViewBinding {
  /**
   * The inflated root, cast to RelativeLayout by bind; getRoot returns it, and each public field
   * is a view found below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and the fifteen after it are assigned only from bind's successful lookups, so code
   * reading them needs no null checks.
   */
  @NonNull
  public final TextView editAddContactItemDescription;

  @NonNull
  public final LinearLayout editAddContactItemLayout;

  @NonNull
  public final RoundedImageView editAddContactItemMarker;

  @NonNull
  public final LinearLayout editContactItemLayout;

  @NonNull
  public final RoundedImageView editContactItemMarker;

  @NonNull
  public final FloatLabel editContactItemText;

  @NonNull
  public final Spinner editContactTypeSpinner;

  @NonNull
  public final FloatLabel editEditText;

  @NonNull
  public final LinearLayout editEditTextLayout;

  @NonNull
  public final LinearLayout editHeaderLayout;

  @NonNull
  public final TextView editItemDescription;

  @NonNull
  public final RelativeLayout editItemLayout;

  @NonNull
  public final TextView editItemName;

  @NonNull
  public final ActiveIconView editItemNav;

  @NonNull
  public final TextView editItemSubDescription;

  @NonNull
  public final TextView editTitle;

  /**
   * Private, leaving bind as the sole entry point; the constructor trusts bind's checks and only
   * stores the references.
   */
  private CustomRecyclerEditListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editAddContactItemDescription,
      @NonNull LinearLayout editAddContactItemLayout,
      @NonNull RoundedImageView editAddContactItemMarker,
      @NonNull LinearLayout editContactItemLayout,
      @NonNull RoundedImageView editContactItemMarker,
      @NonNull FloatLabel editContactItemText, @NonNull Spinner editContactTypeSpinner,
      @NonNull FloatLabel editEditText, @NonNull LinearLayout editEditTextLayout,
      @NonNull LinearLayout editHeaderLayout, @NonNull TextView editItemDescription,
      @NonNull RelativeLayout editItemLayout, @NonNull TextView editItemName,
      @NonNull ActiveIconView editItemNav, @NonNull TextView editItemSubDescription,
      @NonNull TextView editTitle) {
    this.rootView = rootView;
    this.editAddContactItemDescription = editAddContactItemDescription;
    this.editAddContactItemLayout = editAddContactItemLayout;
    this.editAddContactItemMarker = editAddContactItemMarker;
    this.editContactItemLayout = editContactItemLayout;
    this.editContactItemMarker = editContactItemMarker;
    this.editContactItemText = editContactItemText;
    this.editContactTypeSpinner = editContactTypeSpinner;
    this.editEditText = editEditText;
    this.editEditTextLayout = editEditTextLayout;
    this.editHeaderLayout = editHeaderLayout;
    this.editItemDescription = editItemDescription;
    this.editItemLayout = editItemLayout;
    this.editItemName = editItemName;
    this.editItemNav = editItemNav;
    this.editItemSubDescription = editItemSubDescription;
    this.editTitle = editTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root that callers add to a parent or hand to a list adapter as
    // the row view.
    return rootView;
  }

  @NonNull
  public static CustomRecyclerEditListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes stay unresolved until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRecyclerEditListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root rather than the parent; parent still supplies the
    // type of the generated layout params.
    View root = inflater.inflate(R.layout.custom_recycler_edit_list_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on parent without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root in both cases, so the same lookups apply whether or not the
    // row was attached.
    return bind(root);
  }

  @NonNull
  public static CustomRecyclerEditListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id first, so a break leaves id on the first view that was not found;
    // reordering the lookups changes which id is reported when several are missing.
    missingId: {
      id = R.id.editAddContactItemDescription;
      TextView editAddContactItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (editAddContactItemDescription == null) {
        break missingId;
      }

      id = R.id.editAddContactItemLayout;
      LinearLayout editAddContactItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAddContactItemLayout == null) {
        break missingId;
      }

      id = R.id.editAddContactItemMarker;
      RoundedImageView editAddContactItemMarker = ViewBindings.findChildViewById(rootView, id);
      if (editAddContactItemMarker == null) {
        break missingId;
      }

      id = R.id.editContactItemLayout;
      LinearLayout editContactItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (editContactItemLayout == null) {
        break missingId;
      }

      id = R.id.editContactItemMarker;
      RoundedImageView editContactItemMarker = ViewBindings.findChildViewById(rootView, id);
      if (editContactItemMarker == null) {
        break missingId;
      }

      id = R.id.editContactItemText;
      FloatLabel editContactItemText = ViewBindings.findChildViewById(rootView, id);
      if (editContactItemText == null) {
        break missingId;
      }

      id = R.id.editContactTypeSpinner;
      // The generic lookup returns whatever view carries this id; if it is not a Spinner, the
      // assignment throws ClassCastException rather than producing null.
      Spinner editContactTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (editContactTypeSpinner == null) {
        break missingId;
      }

      id = R.id.editEditText;
      FloatLabel editEditText = ViewBindings.findChildViewById(rootView, id);
      if (editEditText == null) {
        break missingId;
      }

      id = R.id.editEditTextLayout;
      LinearLayout editEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editEditTextLayout == null) {
        break missingId;
      }

      id = R.id.editHeaderLayout;
      LinearLayout editHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (editHeaderLayout == null) {
        break missingId;
      }

      id = R.id.editItemDescription;
      TextView editItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (editItemDescription == null) {
        break missingId;
      }

      id = R.id.editItemLayout;
      RelativeLayout editItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (editItemLayout == null) {
        break missingId;
      }

      id = R.id.editItemName;
      TextView editItemName = ViewBindings.findChildViewById(rootView, id);
      if (editItemName == null) {
        break missingId;
      }

      id = R.id.editItemNav;
      ActiveIconView editItemNav = ViewBindings.findChildViewById(rootView, id);
      if (editItemNav == null) {
        break missingId;
      }

      id = R.id.editItemSubDescription;
      TextView editItemSubDescription = ViewBindings.findChildViewById(rootView, id);
      if (editItemSubDescription == null) {
        break missingId;
      }

      id = R.id.editTitle;
      TextView editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups return non-null; the cast fails if the layout root
      // is not a RelativeLayout.
      return new CustomRecyclerEditListItemBinding((RelativeLayout) rootView,
          editAddContactItemDescription, editAddContactItemLayout, editAddContactItemMarker,
          editContactItemLayout, editContactItemMarker, editContactItemText, editContactTypeSpinner,
          editEditText, editEditTextLayout, editHeaderLayout, editItemDescription, editItemLayout,
          editItemName, editItemNav, editItemSubDescription, editTitle);
    }
    // Example: with editEditText missing, the first seven lookups pass, id is R.id.editEditText at
    // the break, and getResourceName turns it into the package:id/editEditText name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

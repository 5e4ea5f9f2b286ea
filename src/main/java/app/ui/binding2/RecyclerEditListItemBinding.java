/*
 * Binds a list item layout that combines a header with a title, an add-contact row, a contact
 * entry with marker, text field and type spinner, a labelled text entry, and an item row with
 * name, descriptions and nav icon. bind looks up all sixteen children of the RelativeLayout root
 * by ID and throws on the first one missing. inflate creates the tree from
 * custom_recycler_edit_list_item before binding it. Callers reach children through the public
 * final fields and the top view through getRoot.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.iangclifton.android.floatlabel.FloatLabel;
import com.makeramen.roundedimageview.RoundedImageView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class RecyclerEditListItemBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView addContactDescription;

  @NonNull
  public final LinearLayout addContactLayout;

  @NonNull
  public final RoundedImageView addContactMarker;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final RoundedImageView contactMarker;

  /**
   * contactText and editText are both FloatLabel and come from different IDs: editContactItemText
   * and editEditText.
   */
  @NonNull
  public final FloatLabel contactText;

  /**
   * Only the view reference is held here; its adapter and selection are left to callers.
   */
  @NonNull
  public final Spinner contactTypeSpinner;

  @NonNull
  public final FloatLabel editText;

  @NonNull
  public final LinearLayout editTextLayout;

  @NonNull
  public final LinearLayout headerLayout;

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
  public final TextView title;

  /**
   * Private, so every instance comes from bind after all sixteen lookups returned non-null views.
   */
  private RecyclerEditListItemBinding(@NonNull RelativeLayout root,
      @NonNull TextView addContactDescription, @NonNull LinearLayout addContactLayout,
      @NonNull RoundedImageView addContactMarker, @NonNull LinearLayout contactLayout,
      @NonNull RoundedImageView contactMarker, @NonNull FloatLabel contactText,
      @NonNull Spinner contactTypeSpinner, @NonNull FloatLabel editText,
      @NonNull LinearLayout editTextLayout, @NonNull LinearLayout headerLayout,
      @NonNull TextView itemDescription, @NonNull RelativeLayout itemLayout,
      @NonNull TextView itemName, @NonNull ActiveIconView itemNav,
      @NonNull TextView itemSubDescription, @NonNull TextView title) {
    this.root = root;
    this.addContactDescription = addContactDescription;
    this.addContactLayout = addContactLayout;
    this.addContactMarker = addContactMarker;
    this.contactLayout = contactLayout;
    this.contactMarker = contactMarker;
    this.contactText = contactText;
    this.contactTypeSpinner = contactTypeSpinner;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.headerLayout = headerLayout;
    this.itemDescription = itemDescription;
    this.itemLayout = itemLayout;
    this.itemName = itemName;
    this.itemNav = itemNav;
    this.itemSubDescription = itemSubDescription;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * The sixteen checks run in the constructor's parameter order, starting with the add-contact
   * views and ending with editTitle. If editContactTypeSpinner and editTitle are both absent, the
   * seventh check fails first and the message names editContactTypeSpinner. The final cast
   * requires rootView to be a RelativeLayout, or a ClassCastException is thrown instead.
   */
  @NonNull
  public static RecyclerEditListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Any break jumps past the constructor call to the throw, so the block ends either in a return
    // or in an exception.
    missingId: {
      id = R.id.editAddContactItemDescription;
      TextView addContactDescription = ViewFinder.findViewByIdRecursive(rootView, id);
      if (addContactDescription == null) {
        break missingId;
      }

      id = R.id.editAddContactItemLayout;
      LinearLayout addContactLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (addContactLayout == null) {
        break missingId;
      }

      id = R.id.editAddContactItemMarker;
      RoundedImageView addContactMarker = ViewFinder.findViewByIdRecursive(rootView, id);
      if (addContactMarker == null) {
        break missingId;
      }

      id = R.id.editContactItemLayout;
      LinearLayout contactLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.editContactItemMarker;
      RoundedImageView contactMarker = ViewFinder.findViewByIdRecursive(rootView, id);
      if (contactMarker == null) {
        break missingId;
      }

      id = R.id.editContactItemText;
      FloatLabel contactText = ViewFinder.findViewByIdRecursive(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.editContactTypeSpinner;
      Spinner contactTypeSpinner = ViewFinder.findViewByIdRecursive(rootView, id);
      if (contactTypeSpinner == null) {
        break missingId;
      }

      id = R.id.editEditText;
      FloatLabel editText = ViewFinder.findViewByIdRecursive(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editEditTextLayout;
      LinearLayout editTextLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.editHeaderLayout;
      LinearLayout headerLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.editItemDescription;
      TextView itemDescription = ViewFinder.findViewByIdRecursive(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.editItemLayout;
      RelativeLayout itemLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.editItemName;
      TextView itemName = ViewFinder.findViewByIdRecursive(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.editItemNav;
      ActiveIconView itemNav = ViewFinder.findViewByIdRecursive(rootView, id);
      if (itemNav == null) {
        break missingId;
      }

      id = R.id.editItemSubDescription;
      TextView itemSubDescription = ViewFinder.findViewByIdRecursive(rootView, id);
      if (itemSubDescription == null) {
        break missingId;
      }

      id = R.id.editTitle;
      TextView title = ViewFinder.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Types repeat among the arguments: five TextViews, four LinearLayouts, two
      // RoundedImageViews and two FloatLabels. A reordered argument would still compile and
      // quietly bind the wrong view to a field.
      return new RecyclerEditListItemBinding((RelativeLayout) rootView, addContactDescription,
          addContactLayout, addContactMarker, contactLayout, contactMarker, contactText,
          contactTypeSpinner, editText, editTextLayout, headerLayout, itemDescription, itemLayout,
          itemName, itemNav, itemSubDescription, title);
    }
    // id is the ID of the lookup that failed. getResourceName renders it as package:type/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * somewhere.
   */
  @NonNull
  public static RecyclerEditListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The layout is inflated unattached and
   * added afterwards, so bind receives the item's root rather than the parent.
   */
  @NonNull
  public static RecyclerEditListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_recycler_edit_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

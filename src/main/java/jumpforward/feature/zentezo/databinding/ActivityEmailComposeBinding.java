/*
 * View binding for a layout whose RelativeLayout root holds a body text area and its container,
 * and an item row with a name, description, sub-description and nav icon. It also holds
 * floating-label from and subject fields with their containers, and a RecyclerView of tag items
 * with its container. inflate creates the tree detached and optionally adds it to a parent, and
 * bind resolves thirteen children by id in field order, reusing the root as composeEmailLayout.
 * Any missing child ends binding with a NullPointerException that names its id.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iangclifton.android.floatlabel.FloatLabel;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class ActivityEmailComposeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bodyEditLayout;

  @NonNull
  public final EditText bodyEditText;

  /**
   * Same object as rootView rather than a separate child view.
   */
  @NonNull
  public final RelativeLayout composeEmailLayout;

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
  public final FloatLabel fromEditText;

  @NonNull
  public final LinearLayout fromTextLayout;

  @NonNull
  public final FloatLabel subjectEditText;

  @NonNull
  public final LinearLayout subjectTextLayout;

  /**
   * The binding only finds this RecyclerView; it sets no adapter or layout manager, so rows appear
   * only once the caller supplies both.
   */
  @NonNull
  public final RecyclerView tagItemList;

  @NonNull
  public final RelativeLayout tagItemsLayout;

  private ActivityEmailComposeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bodyEditLayout, @NonNull EditText bodyEditText,
      @NonNull RelativeLayout composeEmailLayout, @NonNull TextView editItemDescription,
      @NonNull RelativeLayout editItemLayout, @NonNull TextView editItemName,
      @NonNull ActiveIconView editItemNav, @NonNull TextView editItemSubDescription,
      @NonNull FloatLabel fromEditText, @NonNull LinearLayout fromTextLayout,
      @NonNull FloatLabel subjectEditText, @NonNull LinearLayout subjectTextLayout,
      @NonNull RecyclerView tagItemList, @NonNull RelativeLayout tagItemsLayout) {
    this.rootView = rootView;
    this.bodyEditLayout = bodyEditLayout;
    this.bodyEditText = bodyEditText;
    this.composeEmailLayout = composeEmailLayout;
    this.editItemDescription = editItemDescription;
    this.editItemLayout = editItemLayout;
    this.editItemName = editItemName;
    this.editItemNav = editItemNav;
    this.editItemSubDescription = editItemSubDescription;
    this.fromEditText = fromEditText;
    this.fromTextLayout = fromTextLayout;
    this.subjectEditText = subjectEditText;
    this.subjectTextLayout = subjectTextLayout;
    this.tagItemList = tagItemList;
    this.tagItemsLayout = tagItemsLayout;
  }

  /**
   * Returns the same RelativeLayout passed to bind, which is also composeEmailLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the explicit addView below does the attaching, so bind sees the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_email_compose, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailComposeBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, every failed lookup breaks out with id still set to the id just
    // searched, so one shared throw reports the first missing view in field order.
    missingId: {
      id = R.id.bodyEditLayout;
      LinearLayout bodyEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyEditLayout == null) {
        break missingId;
      }

      id = R.id.bodyEditText;
      EditText bodyEditText = ViewBindings.findChildViewById(rootView, id);
      if (bodyEditText == null) {
        break missingId;
      }

      // The root is used directly, so this step has no id and cannot break, and id still holds
      // bodyEditText's id here.
      RelativeLayout composeEmailLayout = (RelativeLayout) rootView;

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
      // The found view must really be an ActiveIconView; a view of another class with this id
      // fails with ClassCastException on assignment.
      ActiveIconView editItemNav = ViewBindings.findChildViewById(rootView, id);
      if (editItemNav == null) {
        break missingId;
      }

      id = R.id.editItemSubDescription;
      TextView editItemSubDescription = ViewBindings.findChildViewById(rootView, id);
      if (editItemSubDescription == null) {
        break missingId;
      }

      id = R.id.fromEditText;
      FloatLabel fromEditText = ViewBindings.findChildViewById(rootView, id);
      if (fromEditText == null) {
        break missingId;
      }

      id = R.id.fromTextLayout;
      LinearLayout fromTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromTextLayout == null) {
        break missingId;
      }

      id = R.id.subjectEditText;
      FloatLabel subjectEditText = ViewBindings.findChildViewById(rootView, id);
      if (subjectEditText == null) {
        break missingId;
      }

      id = R.id.subjectTextLayout;
      LinearLayout subjectTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectTextLayout == null) {
        break missingId;
      }

      // If both tagItemList and tagItemsLayout are absent, only tagItemList is reported, because
      // the search stops there.
      id = R.id.tagItemList;
      RecyclerView tagItemList = ViewBindings.findChildViewById(rootView, id);
      if (tagItemList == null) {
        break missingId;
      }

      id = R.id.tagItemsLayout;
      RelativeLayout tagItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagItemsLayout == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast requires a RelativeLayout root.
      return new ActivityEmailComposeBinding((RelativeLayout) rootView, bodyEditLayout,
          bodyEditText, composeEmailLayout, editItemDescription, editItemLayout, editItemName,
          editItemNav, editItemSubDescription, fromEditText, fromTextLayout, subjectEditText,
          subjectTextLayout, tagItemList, tagItemsLayout);
    }
    // getResourceName converts the int into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

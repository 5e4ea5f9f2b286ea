/*
 * Wraps one inflated email-compose view tree and exposes fourteen public view fields, so callers
 * look each view up once instead of searching the hierarchy again. Both inflate overloads lead to
 * bind, which finds each child by ID, casts it to its declared widget type and passes the results
 * to the private constructor. A binding is built only if every lookup finds a view; the first
 * missing one aborts bind with an exception naming that ID. The root must itself be a
 * RelativeLayout, because bind casts it without checking.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iangclifton.android.floatlabel.FloatLabel;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.R.ViewId;
import jumpforward.foundation.resources.widget.ActiveIconView;

/** ViewBinding for {@code activity_email_compose.xml}. This class is intended for use as a helper
 * for performing view lookup a single time.
 */
public final class ActivityEmailComposeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same object it also stores in contentLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout bodyEditLayout;

  @NonNull
  public final EditText bodyEditText;

  /**
   * Not a child lookup: bind assigns the root view itself here, so contentLayout and getRoot()
   * return one object.
   */
  @NonNull
  public final RelativeLayout contentLayout;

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

  @NonNull
  public final RecyclerView tagItemList;

  @NonNull
  public final RelativeLayout tagItemsLayout;

  private ActivityEmailComposeBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout bodyEditLayout, @NonNull EditText bodyEditText,
      @NonNull RelativeLayout contentLayout, @NonNull TextView editItemDescription,
      @NonNull RelativeLayout editItemLayout, @NonNull TextView editItemName,
      @NonNull ActiveIconView editItemNav, @NonNull TextView editItemSubDescription,
      @NonNull FloatLabel fromEditText, @NonNull LinearLayout fromTextLayout,
      @NonNull FloatLabel subjectEditText, @NonNull LinearLayout subjectTextLayout,
      @NonNull RecyclerView tagItemList, @NonNull RelativeLayout tagItemsLayout) {
    this.root = root;
    this.bodyEditLayout = bodyEditLayout;
    this.bodyEditText = bodyEditText;
    this.contentLayout = contentLayout;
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
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEmailComposeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is declared outside the labeled block so the
    // error path below can still read whichever ID failed.
    int id;
    // Each break leaves this block with id still set to the view that was not found; the return
    // inside the block is reached only when all thirteen lookups succeed.
    missingId: {
      id = ViewId.bodyEditLayout;
      // A view with this ID but of another class makes the cast throw ClassCastException rather
      // than taking the missing-ID path.
      LinearLayout bodyEditLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyEditLayout == null) {
        break missingId;
      }

      id = ViewId.bodyEditText;
      EditText bodyEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (bodyEditText == null) {
        break missingId;
      }

      // No search and no null check here: the root is cast directly, so a root that is not a
      // RelativeLayout fails with ClassCastException after the first two lookups.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = ViewId.editItemDescription;
      TextView editItemDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editItemDescription == null) {
        break missingId;
      }

      id = ViewId.editItemLayout;
      RelativeLayout editItemLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (editItemLayout == null) {
        break missingId;
      }

      id = ViewId.editItemName;
      TextView editItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editItemName == null) {
        break missingId;
      }

      id = ViewId.editItemNav;
      ActiveIconView editItemNav = (ActiveIconView) ViewBindings.findChildViewById(rootView, id);
      if (editItemNav == null) {
        break missingId;
      }

      id = ViewId.editItemSubDescription;
      TextView editItemSubDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editItemSubDescription == null) {
        break missingId;
      }

      id = ViewId.fromEditText;
      FloatLabel fromEditText = (FloatLabel) ViewBindings.findChildViewById(rootView, id);
      if (fromEditText == null) {
        break missingId;
      }

      id = ViewId.fromTextLayout;
      LinearLayout fromTextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromTextLayout == null) {
        break missingId;
      }

      id = ViewId.subjectEditText;
      FloatLabel subjectEditText = (FloatLabel) ViewBindings.findChildViewById(rootView, id);
      if (subjectEditText == null) {
        break missingId;
      }

      id = ViewId.subjectTextLayout;
      LinearLayout subjectTextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (subjectTextLayout == null) {
        break missingId;
      }

      id = ViewId.tagItemList;
      RecyclerView tagItemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tagItemList == null) {
        break missingId;
      }

      id = ViewId.tagItemsLayout;
      RelativeLayout tagItemsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagItemsLayout == null) {
        break missingId;
      }

      return new ActivityEmailComposeBinding((RelativeLayout) rootView, bodyEditLayout, bodyEditText,
          contentLayout, editItemDescription, editItemLayout, editItemName, editItemNav,
          editItemSubDescription, fromEditText, fromTextLayout, subjectEditText, subjectTextLayout,
          tagItemList, tagItemsLayout);
    }
    // Reached only through a break. Example: if bodyEditLayout is found but bodyEditText is not,
    // id still equals ViewId.bodyEditText, so the message names that resource and no later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityEmailComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever attachToParent says, so inflate returns the inflated root itself,
    // which bind needs; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_email_compose, parent, false);
    // A true flag with a null parent reaches parent.addView and throws NullPointerException, so
    // callers that ask to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

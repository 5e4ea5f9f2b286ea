package app.ui.binding2;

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
public final class ActivityEmailComposeBinding implements c6.b_2 {
  /**
   * The root is private and reached only through getRoot. It is the same object as contentLayout.
   */
  @w.o0_2
  private final RelativeLayout root;

  @w.o0_2
  public final LinearLayout bodyEditLayout;

  @w.o0_2
  public final EditText bodyEditText;

  @w.o0_2
  public final RelativeLayout contentLayout;

  @w.o0_2
  public final TextView editItemDescription;

  @w.o0_2
  public final RelativeLayout editItemLayout;

  @w.o0_2
  public final TextView editItemName;

  @w.o0_2
  public final ActiveIconView editItemNav;

  @w.o0_2
  public final TextView editItemSubDescription;

  @w.o0_2
  public final FloatLabel fromEditText;

  @w.o0_2
  public final LinearLayout fromTextLayout;

  @w.o0_2
  public final FloatLabel subjectEditText;

  @w.o0_2
  public final LinearLayout subjectTextLayout;

  @w.o0_2
  public final RecyclerView tagItemList;

  @w.o0_2
  public final RelativeLayout tagItemsLayout;

  /**
   * Private, so instances come only from bind, after every looked-up child has been checked for
   * null.
   */
  private ActivityEmailComposeBinding(@w.o0_2 RelativeLayout root,
      @w.o0_2 LinearLayout bodyEditLayout, @w.o0_2 EditText bodyEditText,
      @w.o0_2 RelativeLayout contentLayout, @w.o0_2 TextView editItemDescription,
      @w.o0_2 RelativeLayout editItemLayout, @w.o0_2 TextView editItemName,
      @w.o0_2 ActiveIconView editItemNav, @w.o0_2 TextView editItemSubDescription,
      @w.o0_2 FloatLabel fromEditText, @w.o0_2 LinearLayout fromTextLayout,
      @w.o0_2 FloatLabel subjectEditText, @w.o0_2 LinearLayout subjectTextLayout,
      @w.o0_2 RecyclerView tagItemList, @w.o0_2 RelativeLayout tagItemsLayout) {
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

  @Override
  @w.o0_2
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Looks up the required children in a fixed order and stops at the first null. id then holds
   * that view's ID, so the exception names only the first missing view, even if later ones are
   * absent too. rootView must be a RelativeLayout, because both contentLayout and the root are
   * casts of it.
   */
  @w.o0_2
  public static ActivityEmailComposeBinding bind(@w.o0_2 View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the failure message matches the view that was not found. A
      // new lookup must update id the same way.
      id = ViewId.bodyEditLayout;
      LinearLayout bodyEditLayout = (LinearLayout) c6.c_2.a(rootView, id);
      if (bodyEditLayout == null) {
        break missingId;
      }

      id = ViewId.bodyEditText;
      EditText bodyEditText = (EditText) c6.c_2.a(rootView, id);
      if (bodyEditText == null) {
        break missingId;
      }

      // contentLayout is rootView itself, not a looked-up child. It needs no null check and leaves
      // id unchanged, and it is the same object getRoot returns.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = ViewId.editItemDescription;
      TextView editItemDescription = (TextView) c6.c_2.a(rootView, id);
      if (editItemDescription == null) {
        break missingId;
      }

      id = ViewId.editItemLayout;
      RelativeLayout editItemLayout = (RelativeLayout) c6.c_2.a(rootView, id);
      if (editItemLayout == null) {
        break missingId;
      }

      id = ViewId.editItemName;
      TextView editItemName = (TextView) c6.c_2.a(rootView, id);
      if (editItemName == null) {
        break missingId;
      }

      id = ViewId.editItemNav;
      ActiveIconView editItemNav = (ActiveIconView) c6.c_2.a(rootView, id);
      if (editItemNav == null) {
        break missingId;
      }

      id = ViewId.editItemSubDescription;
      TextView editItemSubDescription = (TextView) c6.c_2.a(rootView, id);
      if (editItemSubDescription == null) {
        break missingId;
      }

      id = ViewId.fromEditText;
      FloatLabel fromEditText = (FloatLabel) c6.c_2.a(rootView, id);
      if (fromEditText == null) {
        break missingId;
      }

      id = ViewId.fromTextLayout;
      LinearLayout fromTextLayout = (LinearLayout) c6.c_2.a(rootView, id);
      if (fromTextLayout == null) {
        break missingId;
      }

      id = ViewId.subjectEditText;
      FloatLabel subjectEditText = (FloatLabel) c6.c_2.a(rootView, id);
      if (subjectEditText == null) {
        break missingId;
      }

      id = ViewId.subjectTextLayout;
      LinearLayout subjectTextLayout = (LinearLayout) c6.c_2.a(rootView, id);
      if (subjectTextLayout == null) {
        break missingId;
      }

      id = ViewId.tagItemList;
      RecyclerView tagItemList = (RecyclerView) c6.c_2.a(rootView, id);
      if (tagItemList == null) {
        break missingId;
      }

      id = ViewId.tagItemsLayout;
      RelativeLayout tagItemsLayout = (RelativeLayout) c6.c_2.a(rootView, id);
      if (tagItemsLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null.
      return new ActivityEmailComposeBinding((RelativeLayout) rootView, bodyEditLayout, bodyEditText,
          contentLayout, editItemDescription, editItemLayout, editItemName, editItemNav,
          editItemSubDescription, fromEditText, fromTextLayout, subjectEditText, subjectTextLayout,
          tagItemList, tagItemsLayout);
    }
    // getResourceName gives the name in package:type/entry form, so the message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, the layout parameters on the root are not resolved against any container.
   */
  @w.o0_2
  public static ActivityEmailComposeBinding inflate(@w.o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise addView is called on null.
   */
  @w.o0_2
  public static ActivityEmailComposeBinding inflate(@w.o0_2 LayoutInflater inflater,
      @w.q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned View is the inflated root rather than the parent,
    // which bind requires. parent, when given, still supplies the layout parameters.
    View root = inflater.inflate(R.layout.activity_email_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

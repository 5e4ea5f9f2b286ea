package app.ui.binding2;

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
public final class CustomAddListItemBinding implements c6.b_2 {
  /**
   * The root is kept private and reached only through getRoot. It is the same object that bind
   * received, cast to RelativeLayout.
   */
  @w.o0_2
  private final RelativeLayout root;

  @w.o0_2
  public final FloatLabel addEditText;

  @w.o0_2
  public final LinearLayout addEditTextLayout;

  @w.o0_2
  public final TextView addItemDescription;

  @w.o0_2
  public final RelativeLayout addItemLayout;

  @w.o0_2
  public final TextView addItemName;

  @w.o0_2
  public final ActiveIconView addItemNav;

  @w.o0_2
  public final Switch addItemSwitch;

  @w.o0_2
  public final RelativeLayout addItemSwitchLayout;

  @w.o0_2
  public final RelativeLayout addMultiItemLayout;

  @w.o0_2
  public final RoundedImageView addMultiItemMarker;

  @w.o0_2
  public final TextView addMultiItemName;

  /**
   * Private, so every instance comes from bind, which has already rejected a null for each child
   * view.
   */
  private CustomAddListItemBinding(@w.o0_2 RelativeLayout root, @w.o0_2 FloatLabel addEditText,
      @w.o0_2 LinearLayout addEditTextLayout, @w.o0_2 TextView addItemDescription,
      @w.o0_2 RelativeLayout addItemLayout, @w.o0_2 TextView addItemName,
      @w.o0_2 ActiveIconView addItemNav, @w.o0_2 Switch addItemSwitch,
      @w.o0_2 RelativeLayout addItemSwitchLayout, @w.o0_2 RelativeLayout addMultiItemLayout,
      @w.o0_2 RoundedImageView addMultiItemMarker, @w.o0_2 TextView addMultiItemName) {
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
  @w.o0_2
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Looks up the eleven required children of rootView in a fixed order. The first null result
   * leaves the labeled block with id still holding that view's ID, so only the first missing view
   * is reported. rootView itself must be a RelativeLayout, or the final cast throws
   * ClassCastException.
   */
  @w.o0_2
  public static CustomAddListItemBinding bind(@w.o0_2 View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup. A lookup added without updating id would report the
      // previous view's name when it fails.
      id = ViewId.addEditText;
      FloatLabel addEditText = (FloatLabel) c6.c_2.a(rootView, id);
      if (addEditText == null) {
        break missingId;
      }

      id = ViewId.addEditTextLayout;
      LinearLayout addEditTextLayout = (LinearLayout) c6.c_2.a(rootView, id);
      if (addEditTextLayout == null) {
        break missingId;
      }

      id = ViewId.addItemDescription;
      TextView addItemDescription = (TextView) c6.c_2.a(rootView, id);
      if (addItemDescription == null) {
        break missingId;
      }

      id = ViewId.addItemLayout;
      RelativeLayout addItemLayout = (RelativeLayout) c6.c_2.a(rootView, id);
      if (addItemLayout == null) {
        break missingId;
      }

      id = ViewId.addItemName;
      TextView addItemName = (TextView) c6.c_2.a(rootView, id);
      if (addItemName == null) {
        break missingId;
      }

      id = ViewId.addItemNav;
      ActiveIconView addItemNav = (ActiveIconView) c6.c_2.a(rootView, id);
      if (addItemNav == null) {
        break missingId;
      }

      id = ViewId.addItemSwitch;
      Switch addItemSwitch = (Switch) c6.c_2.a(rootView, id);
      if (addItemSwitch == null) {
        break missingId;
      }

      id = ViewId.addItemSwitchLayout;
      RelativeLayout addItemSwitchLayout = (RelativeLayout) c6.c_2.a(rootView, id);
      if (addItemSwitchLayout == null) {
        break missingId;
      }

      id = ViewId.addMultiItemLayout;
      RelativeLayout addMultiItemLayout = (RelativeLayout) c6.c_2.a(rootView, id);
      if (addMultiItemLayout == null) {
        break missingId;
      }

      id = ViewId.addMultiItemMarker;
      RoundedImageView addMultiItemMarker = (RoundedImageView) c6.c_2.a(rootView, id);
      if (addMultiItemMarker == null) {
        break missingId;
      }

      id = ViewId.addMultiItemName;
      TextView addMultiItemName = (TextView) c6.c_2.a(rootView, id);
      if (addMultiItemName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new CustomAddListItemBinding((RelativeLayout) rootView, addEditText, addEditTextLayout,
          addItemDescription, addItemLayout, addItemName, addItemNav, addItemSwitch,
          addItemSwitchLayout, addMultiItemLayout, addMultiItemMarker, addMultiItemName);
    }
    // getResourceName gives the name in package:type/entry form, so a failure names the view
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, the layout parameters declared on the root are not resolved against any
   * container.
   */
  @w.o0_2
  public static CustomAddListItemBinding inflate(@w.o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise addView is called on null.
   */
  @w.o0_2
  public static CustomAddListItemBinding inflate(@w.o0_2 LayoutInflater inflater,
      @w.q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned View is the layout root rather than the
    // parent, which is what bind needs. parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.custom_add_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

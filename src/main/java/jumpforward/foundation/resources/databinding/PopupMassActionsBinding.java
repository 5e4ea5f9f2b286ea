/*
 * Binds the popup_mass_actions layout: two ActiveIconView icons and the two LinearLayouts holding
 * the email and SMS actions, with the root LinearLayout also exposed as popupMassActionsLayout.
 * The inflate overloads build the tree and pass its root to bind, which checks the four children
 * in order and throws naming the first missing one.
 */
package jumpforward.foundation.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class PopupMassActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActiveIconView imgMassEmail;

  @NonNull
  public final ActiveIconView imgMassSms;

  @NonNull
  public final LinearLayout massEmailActionLayout;

  @NonNull
  public final LinearLayout massSmsActionLayout;

  /**
   * Refers to the same object as rootView, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final LinearLayout popupMassActionsLayout;

  private PopupMassActionsBinding(@NonNull LinearLayout rootView,
      @NonNull ActiveIconView imgMassEmail, @NonNull ActiveIconView imgMassSms,
      @NonNull LinearLayout massEmailActionLayout, @NonNull LinearLayout massSmsActionLayout,
      @NonNull LinearLayout popupMassActionsLayout) {
    this.rootView = rootView;
    this.imgMassEmail = imgMassEmail;
    this.imgMassSms = imgMassSms;
    this.massEmailActionLayout = massEmailActionLayout;
    this.massSmsActionLayout = massSmsActionLayout;
    this.popupMassActionsLayout = popupMassActionsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMassActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMassActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return this layout's root, not the parent. It is
    // added to parent below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_mass_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMassActionsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.img_mass_email;
      ActiveIconView imgMassEmail = ViewBindings.findChildViewById(rootView, id);
      if (imgMassEmail == null) {
        break missingId;
      }

      id = R.id.img_mass_sms;
      ActiveIconView imgMassSms = ViewBindings.findChildViewById(rootView, id);
      if (imgMassSms == null) {
        break missingId;
      }

      id = R.id.mass_email_action_layout;
      LinearLayout massEmailActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (massEmailActionLayout == null) {
        break missingId;
      }

      id = R.id.mass_sms_action_layout;
      LinearLayout massSmsActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (massSmsActionLayout == null) {
        break missingId;
      }

      // The root is reused rather than looked up by id. Because the cast comes after the child
      // checks, a missing child is reported before a wrong root type is.
      LinearLayout popupMassActionsLayout = (LinearLayout) rootView;

      return new PopupMassActionsBinding((LinearLayout) rootView, imgMassEmail, imgMassSms,
          massEmailActionLayout, massSmsActionLayout, popupMassActionsLayout);
    }
    // Reached only through a break; for example, if only mass_sms_action_layout is absent, id
    // holds that id and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_student_athlete_profile_basic_info_card layout,
 * whose NotifyingScrollView root holds three CardViewNative sections, a change-password area and a
 * placeholder frame. Both inflate overloads build the view tree and pass its root to bind, which
 * fetches each required child by ID in a fixed order. bind calls the private constructor only when
 * every lookup succeeds. The first missing view ends the search with a NullPointerException naming
 * its ID.
 */
package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.resources.widget.NotifyingScrollView;

public final class FragmentFenroVanProfileBasicInfoCardBinding implements ViewBinding {
  /**
   * Same object as cardScrollview; kept private so the root is reached only through getRoot.
   */
  @NonNull
  private final NotifyingScrollView rootView;

  @NonNull
  public final LinearLayout cardProfileLinearLayout;

  /**
   * Not looked up as a child: bind stores the root view itself here.
   */
  @NonNull
  public final NotifyingScrollView cardScrollview;

  @NonNull
  public final CardViewNative cardSectionId;

  @NonNull
  public final CardViewNative cardSectionName;

  @NonNull
  public final CardViewNative cardSectionOthers;

  @NonNull
  public final Button changePasswordButton;

  @NonNull
  public final LinearLayout changePasswordLayout;

  @NonNull
  public final TextView disableResetPasswordTextView;

  @NonNull
  public final FrameLayout placeholderLayout;

  private FragmentFenroVanProfileBasicInfoCardBinding(@NonNull NotifyingScrollView rootView,
      @NonNull LinearLayout cardProfileLinearLayout, @NonNull NotifyingScrollView cardScrollview,
      @NonNull CardViewNative cardSectionId, @NonNull CardViewNative cardSectionName,
      @NonNull CardViewNative cardSectionOthers, @NonNull Button changePasswordButton,
      @NonNull LinearLayout changePasswordLayout,
      @NonNull TextView disableResetPasswordTextView,
      @NonNull FrameLayout placeholderLayout) {
    this.rootView = rootView;
    this.cardProfileLinearLayout = cardProfileLinearLayout;
    this.cardScrollview = cardScrollview;
    this.cardSectionId = cardSectionId;
    this.cardSectionName = cardSectionName;
    this.cardSectionOthers = cardSectionOthers;
    this.changePasswordButton = changePasswordButton;
    this.changePasswordLayout = changePasswordLayout;
    this.disableResetPasswordTextView = disableResetPasswordTextView;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public NotifyingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenroVanProfileBasicInfoCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without container layout params and returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenroVanProfileBasicInfoCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // which bind needs. The parent still shapes the layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_student_athlete_profile_basic_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenroVanProfileBasicInfoCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block straight to the throw, skipping the constructor
    // call. Because id is assigned just before each lookup, it then names the view that was not
    // found: a layout lacking card_section_name leaves id equal to R.id.card_section_name.
    missingId: {
      id = R.id.card_profile_linear_layout;
      // findChildViewById searches the views beneath rootView, not rootView itself, and yields
      // null when none has the ID.
      LinearLayout cardProfileLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardProfileLinearLayout == null) {
        break missingId;
      }

      // The scroll view is the root, so it is cast rather than searched for. A root of another
      // type throws ClassCastException here, once the first lookup has passed.
      NotifyingScrollView cardScrollview = (NotifyingScrollView) rootView;

      id = R.id.card_section_id;
      CardViewNative cardSectionId = ViewBindings.findChildViewById(rootView, id);
      if (cardSectionId == null) {
        break missingId;
      }

      id = R.id.card_section_name;
      CardViewNative cardSectionName = ViewBindings.findChildViewById(rootView, id);
      if (cardSectionName == null) {
        break missingId;
      }

      id = R.id.card_section_others;
      CardViewNative cardSectionOthers = ViewBindings.findChildViewById(rootView, id);
      if (cardSectionOthers == null) {
        break missingId;
      }

      id = R.id.changePasswordButton;
      Button changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.change_password_layout;
      LinearLayout changePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLayout == null) {
        break missingId;
      }

      id = R.id.disable_reset_password_text_view;
      TextView disableResetPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (disableResetPasswordTextView == null) {
        break missingId;
      }

      id = R.id.placeholder_layout;
      FrameLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      return new FragmentFenroVanProfileBasicInfoCardBinding((NotifyingScrollView) rootView,
          cardProfileLinearLayout, cardScrollview, cardSectionId, cardSectionName, cardSectionOthers,
          changePasswordButton, changePasswordLayout, disableResetPasswordTextView,
          placeholderLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message shows
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

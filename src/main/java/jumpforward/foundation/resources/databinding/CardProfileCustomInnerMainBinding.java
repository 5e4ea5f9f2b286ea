/*
 * Wraps an inflated card_profile_custom_inner_main layout: a RelativeLayout root plus an action
 * icon, and title and value text views, each inside its own LinearLayout. The inflate overloads
 * build the view tree and hand it to bind. bind finds each required child by ID and either returns
 * a fully populated binding or throws naming the first child it could not find.
 */
package jumpforward.foundation.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class CardProfileCustomInnerMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActiveIconView profileCustomItemActionIcon;

  /**
   * Holds the same object as rootView; bind takes it from the root cast, not from an ID lookup.
   */
  @NonNull
  public final RelativeLayout profileCustomItemLayout;

  @NonNull
  public final LinearLayout profileCustomItemTitleLayout;

  @NonNull
  public final TextView profileCustomItemTitleText;

  @NonNull
  public final LinearLayout profileCustomItemValueLayout;

  @NonNull
  public final TextView profileCustomItemValueText;

  private CardProfileCustomInnerMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ActiveIconView profileCustomItemActionIcon,
      @NonNull RelativeLayout profileCustomItemLayout,
      @NonNull LinearLayout profileCustomItemTitleLayout,
      @NonNull TextView profileCustomItemTitleText,
      @NonNull LinearLayout profileCustomItemValueLayout,
      @NonNull TextView profileCustomItemValueText) {
    this.rootView = rootView;
    this.profileCustomItemActionIcon = profileCustomItemActionIcon;
    this.profileCustomItemLayout = profileCustomItemLayout;
    this.profileCustomItemTitleLayout = profileCustomItemTitleLayout;
    this.profileCustomItemTitleText = profileCustomItemTitleText;
    this.profileCustomItemValueLayout = profileCustomItemValueLayout;
    this.profileCustomItemValueText = profileCustomItemValueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardProfileCustomInnerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProfileCustomInnerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only shapes the layout params. Attaching is
    // done by hand below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_profile_custom_inner_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardProfileCustomInnerMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first missing view in the order checked. For example, if both
    // profileCustomItemTitleText and profileCustomItemValueText are absent, the exception names
    // profileCustomItemTitleText and the value text is never searched.
    missingId: {
      id = R.id.profileCustomItemActionIcon;
      ActiveIconView profileCustomItemActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileCustomItemActionIcon == null) {
        break missingId;
      }

      // This is not a lookup: the root is cast directly. A root that is not a RelativeLayout fails
      // here with ClassCastException rather than through the missing-ID path.
      RelativeLayout profileCustomItemLayout = (RelativeLayout) rootView;

      id = R.id.profileCustomItemTitleLayout;
      LinearLayout profileCustomItemTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileCustomItemTitleLayout == null) {
        break missingId;
      }

      id = R.id.profileCustomItemTitleText;
      TextView profileCustomItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (profileCustomItemTitleText == null) {
        break missingId;
      }

      id = R.id.profileCustomItemValueLayout;
      LinearLayout profileCustomItemValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileCustomItemValueLayout == null) {
        break missingId;
      }

      id = R.id.profileCustomItemValueText;
      TextView profileCustomItemValueText = ViewBindings.findChildViewById(rootView, id);
      if (profileCustomItemValueText == null) {
        break missingId;
      }

      return new CardProfileCustomInnerMainBinding((RelativeLayout) rootView,
          profileCustomItemActionIcon, profileCustomItemLayout, profileCustomItemTitleLayout,
          profileCustomItemTitleText, profileCustomItemValueLayout, profileCustomItemValueText);
    }
    // Reached only after a break. It converts the numeric ID into its package:type/entry resource
    // name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

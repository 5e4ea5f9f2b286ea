/*
 * Holds typed references to the views of the card_profile_custom_inner_main layout, so callers do
 * not have to look them up again. Both inflate overloads build the view tree and pass it to bind,
 * which finds six child views by ID and casts the root to RelativeLayout. Callers may also call
 * bind directly on a tree inflated elsewhere. All fields are final and set once in the private
 * constructor, so a binding always reflects the tree it was built from.
 */
package app.ui.binding3;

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
import jumpforward.foundation.resources.R.IdRes;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class CardProfileCustomInnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ActiveIconView actionIcon;

  @NonNull
  public final ActiveIconView fieldIcon;

  /**
   * Same object as root, because bind casts rootView once for each and passes both. The layout's
   * outer RelativeLayout is therefore public through this field.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout valueLayout;

  @NonNull
  public final TextView valueText;

  private CardProfileCustomInnerBinding(@NonNull RelativeLayout root,
      @NonNull ActiveIconView actionIcon, @NonNull ActiveIconView fieldIcon,
      @NonNull RelativeLayout container, @NonNull LinearLayout titleLayout,
      @NonNull TextView titleText, @NonNull LinearLayout valueLayout,
      @NonNull TextView valueText) {
    this.root = root;
    this.actionIcon = actionIcon;
    this.fieldIcon = fieldIcon;
    this.container = container;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.valueLayout = valueLayout;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardProfileCustomInnerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before its lookup. When a lookup returns null and breaks out of this
    // block, id still names the view that was missing. The lookups run in a fixed order, so only
    // the first absent view is reported.
    missingId: {
      id = IdRes.profileCustomItemActionIcon;
      ActiveIconView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = IdRes.profileCustomItemFieldIcon;
      ActiveIconView fieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (fieldIcon == null) {
        break missingId;
      }

      // The root itself is the container, so it is not searched for. A root of another type fails
      // here with ClassCastException instead of the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = IdRes.profileCustomItemTitleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = IdRes.profileCustomItemTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.profileCustomItemValueLayout;
      LinearLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      id = IdRes.profileCustomItemValueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new CardProfileCustomInnerBinding((RelativeLayout) rootView, actionIcon, fieldIcon,
          container, titleLayout, titleText, valueLayout, valueText);
    }
    // Reached only by a break. The numeric ID is turned into its resource name so the failure
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardProfileCustomInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own layout attributes go unused until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProfileCustomInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs; a given parent still supplies layout parameters. Attaching is done
    // by hand afterwards, and attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.card_profile_custom_inner_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Wraps the color_option_item layout so callers reach its checkbox and text view through typed
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind finds each required child under that root and builds the object only when all
 * are present. The fields are final and set once by the private constructor, which bind alone
 * calls.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class ColorOptionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox optionsCheckbox;

  @NonNull
  public final TextView optionsItem;

  private ColorOptionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox optionsCheckbox, @NonNull TextView optionsItem) {
    this.rootView = rootView;
    this.optionsCheckbox = optionsCheckbox;
    this.optionsItem = optionsItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still build layout params
    // from it. Attaching is done by hand below, because inflating with attachToRoot true would
    // return the parent rather than the layout root that bind expects.
    View root = inflater.inflate(R.layout.color_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorOptionItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.options_checkbox;
      // Lookups run in field order and the first null stops the search, so if both children are
      // absent the message names options_checkbox only.
      CheckBox optionsCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (optionsCheckbox == null) {
        break missingId;
      }

      id = R.id.options_item;
      TextView optionsItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionsItem == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails here with ClassCastException
      // instead of the missing-view error.
      return new ColorOptionItemBinding((RelativeLayout) rootView, optionsCheckbox, optionsItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

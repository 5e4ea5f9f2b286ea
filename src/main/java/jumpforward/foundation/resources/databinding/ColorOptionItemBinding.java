/*
 * Wraps an inflated color_option_item layout, exposing its RelativeLayout root, a CheckBox and a
 * TextView found beneath it. The inflate overloads build the views and always delegate to bind.
 * bind returns a binding only if both children exist; otherwise it throws, naming whichever is
 * missing first.
 */
package jumpforward.foundation.resources.databinding;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only determines layout params. A true attachToParent
    // adds the view below and requires a non-null parent.
    View root = inflater.inflate(R.layout.color_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorOptionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checkbox is searched first. If both children are missing, the exception names
      // options_checkbox, because id is set before each search and the break skips the rest.
      id = R.id.options_checkbox;
      CheckBox optionsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (optionsCheckbox == null) {
        break missingId;
      }

      id = R.id.options_item;
      TextView optionsItem = ViewBindings.findChildViewById(rootView, id);
      if (optionsItem == null) {
        break missingId;
      }

      return new ColorOptionItemBinding((RelativeLayout) rootView, optionsCheckbox, optionsItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the option_item layout, a RelativeLayout holding a CheckBox and a TextView, as typed final
 * fields. The inflate overloads build the tree and hand its root to bind, which requires both
 * children and throws naming the first one absent.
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

public final class OptionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox optionsCheckbox;

  @NonNull
  public final TextView optionsItem;

  private OptionItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox optionsCheckbox,
      @NonNull TextView optionsItem) {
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
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, so the returned root stays the inflated
    // RelativeLayout. addView is reached only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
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

      // The root cast fails with ClassCastException if the bound view is not a RelativeLayout.
      return new OptionItemBinding((RelativeLayout) rootView, optionsCheckbox, optionsItem);
    }
    // Reached only through a break, when id holds the missing child's id; for example,
    // R.id.options_item if only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

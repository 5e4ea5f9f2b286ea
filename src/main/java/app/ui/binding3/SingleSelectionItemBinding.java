/*
 * Binds the single_selection_item layout, exposing its options TextView under a RelativeLayout
 * root. Instances come only from bind, reached directly or through either inflate overload. bind
 * throws if the options_item child is absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class SingleSelectionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView optionsItem;

  private SingleSelectionItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView optionsItem) {
    this.rootLayout = rootLayout;
    this.optionsItem = optionsItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SingleSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching is a separate addView step, which needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.single_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // options_item is the one required child, so a break here always reports that id.
    missingId: {
      id = R.id.options_item;
      TextView optionsItem = ViewBindings.findChildViewById(rootView, id);
      if (optionsItem == null) {
        break missingId;
      }

      // Unlike the child, the root is cast without a check, so a root that is not a RelativeLayout
      // throws ClassCastException.
      return new SingleSelectionItemBinding((RelativeLayout) rootView, optionsItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

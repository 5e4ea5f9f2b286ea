/*
 * Wraps the base_spinner_item layout so callers get typed views without their own lookups. Both
 * inflate overloads end in bind, which checks that the base_name child exists and builds the
 * binding, or throws naming the missing id. itemLayout and the private root point at the same
 * LinearLayout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class BaseSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView baseName;

  @NonNull
  public final LinearLayout itemLayout;

  private BaseSpinnerItemBinding(@NonNull LinearLayout rootLayout, @NonNull TextView baseName,
      @NonNull LinearLayout itemLayout) {
    this.rootLayout = rootLayout;
    this.baseName = baseName;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BaseSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a non-null parent only supplies layout params. Attaching is
    // done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.base_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSpinnerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.base_name;
      TextView baseName = ViewBindings.findChildViewById(rootView, id);
      if (baseName == null) {
        break missingId;
      }

      // No lookup here: itemLayout is the root view itself, so it and getRoot() are one object,
      // and a root that is not a LinearLayout throws ClassCastException.
      LinearLayout itemLayout = (LinearLayout) rootView;

      return new BaseSpinnerItemBinding((LinearLayout) rootView, baseName, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

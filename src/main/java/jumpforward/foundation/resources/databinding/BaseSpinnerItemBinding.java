/*
 * Wraps an inflated base_spinner_item layout, holding its root LinearLayout and the base_name
 * TextView found beneath it. Callers either inflate the layout through one of the inflate
 * overloads, which always end by calling bind, or pass an already inflated view straight to bind.
 * Because bind throws when base_name is absent, a binding that is returned has every field set.
 */
package jumpforward.foundation.resources.databinding;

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
  private final LinearLayout rootView;

  @NonNull
  public final TextView baseName;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root itself rather
   * than searching for it.
   */
  @NonNull
  public final LinearLayout baseSpinnerLayout;

  private BaseSpinnerItemBinding(@NonNull LinearLayout rootView, @NonNull TextView baseName,
      @NonNull LinearLayout baseSpinnerLayout) {
    this.rootView = rootView;
    this.baseName = baseName;
    this.baseSpinnerLayout = baseSpinnerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply matching layout params without adding
    // the view. The view is added below only when asked, so attachToParent true with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.base_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSpinnerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_name;
      TextView baseName = ViewBindings.findChildViewById(rootView, id);
      if (baseName == null) {
        break missingId;
      }

      LinearLayout baseSpinnerLayout = (LinearLayout) rootView;

      return new BaseSpinnerItemBinding((LinearLayout) rootView, baseName, baseSpinnerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

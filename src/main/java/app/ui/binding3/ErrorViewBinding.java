/*
 * Wraps the form_edit_error_view layout, a LinearLayout holding an error hint TextView. bind finds
 * the hint by id and reuses the root as itemLayout, so getRoot() and itemLayout return one object.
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

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView errorHint;

  @NonNull
  public final LinearLayout itemLayout;

  private ErrorViewBinding(@NonNull LinearLayout rootLayout, @NonNull TextView errorHint,
      @NonNull LinearLayout itemLayout) {
    this.rootLayout = rootLayout;
    this.errorHint = errorHint;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the parent must be non-null, because addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.form_edit_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // error_hint is the only looked-up child, so it is the only id the exception can name.
      id = R.id.error_hint;
      TextView errorHint = ViewBindings.findChildViewById(rootView, id);
      if (errorHint == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, so a root of another type throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout itemLayout = (LinearLayout) rootView;

      return new ErrorViewBinding((LinearLayout) rootView, errorHint, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a centered_list_item layout whose root view is itself the only TextView, so getRoot() and
 * text are the same object. Both inflate overloads create the view and pass it to bind(), which
 * only checks for null and casts the root.
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.view.RootViewProvider;
import jumpforward.foundation.resources.R;

public final class CenteredListItemBinding implements RootViewProvider {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView text;

  private CenteredListItemBinding(@NonNull TextView root,
      @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static CenteredListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly and no child lookup is done, so a root that is not a TextView
    // fails here with ClassCastException.
    TextView text = (TextView) rootView;

    return new CenteredListItemBinding((TextView) rootView, text);
  }

  @NonNull
  public static CenteredListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenteredListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params, and attaching is done
    // separately below; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.centered_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

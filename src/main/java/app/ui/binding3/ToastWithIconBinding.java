/*
 * Gives typed access to a toast layout: a LinearLayout root holding two TextViews, one for the
 * icon and one for the message text. bind() looks up the icon and then the text by ID, throwing
 * with the first missing ID's name. inflate() creates the toast_with_icon layout and passes it to
 * bind().
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;

public final class ToastWithIconBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView toastIcon;

  @NonNull
  public final TextView toastText;

  private ToastWithIconBinding(@NonNull LinearLayout root,
      @NonNull TextView toastIcon, @NonNull TextView toastText) {
    this.root = root;
    this.toastIcon = toastIcon;
    this.toastText = toastText;
  }

  @NonNull
  public static ToastWithIconBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // The icon is resolved before the text, so if both are absent the message names toastIcon.
      id = R.id.toastIcon;
      TextView toastIcon = ViewFinder.findViewByIdRecursive(view, id);
      if (toastIcon == null) {
        break missingId;
      }

      id = R.id.toastText;
      TextView toastText = ViewFinder.findViewByIdRecursive(view, id);
      if (toastText == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a wrong root type shows up as
      // ClassCastException only when the lookups pass.
      return new ToastWithIconBinding((LinearLayout) view, toastIcon, toastText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToastWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument overload, parent is null, so the inflated root gets no layout params
    // from a parent.
    View root = inflater.inflate(R.layout.toast_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}

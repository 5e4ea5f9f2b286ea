package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;

/**
 * Typed handles to toast_with_icon. Both the icon and the text are TextViews under a LinearLayout
 * root.
 */
public final class ToastWithIconBinding implements RootViewProvider {
  @bottomCardData.NonNull
  private final LinearLayout root;

  @bottomCardData.NonNull
  public final TextView toastIcon;

  @bottomCardData.NonNull
  public final TextView toastText;

  private ToastWithIconBinding(@bottomCardData.NonNull LinearLayout root,
      @bottomCardData.NonNull TextView toastIcon, @bottomCardData.NonNull TextView toastText) {
    this.root = root;
    this.toastIcon = toastIcon;
    this.toastText = toastText;
  }

  @bottomCardData.NonNull
  public static ToastWithIconBinding bind(@bottomCardData.NonNull View view) {
    // Keeps the current lookup's ID so the error names the first missing view, toastIcon checked
    // before toastText.
    int id;
    missingId: {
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

      // A root that is not a LinearLayout throws ClassCastException, but only after both children
      // were found.
      return new ToastWithIconBinding((LinearLayout) view, toastIcon, toastText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @bottomCardData.NonNull
  public static ToastWithIconBinding inflate(@bottomCardData.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @bottomCardData.NonNull
  public static ToastWithIconBinding inflate(@bottomCardData.NonNull LayoutInflater inflater,
      @bottomCardData.Nullable2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attaching with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.toast_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @bottomCardData.NonNull
  public LinearLayout getRoot() {
    return root;
  }
}

/*
 * Gives typed access to the load_failed_view layout. inflate builds the view tree and passes it to
 * bind, which finds the message and refresh children and wraps them with the root in one object.
 * bind can also wrap a tree inflated elsewhere, and it throws if a required child is absent.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class LoadFailedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout as rootView, because the layout's root is itself this view.
   */
  @NonNull
  public final ConstraintLayout loadFailed;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView refresh;

  private LoadFailedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loadFailed, @NonNull TextView message,
      @NonNull ImageView refresh) {
    this.rootView = rootView;
    this.loadFailed = loadFailed;
    this.message = message;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadFailedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadFailedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false still lets the parent shape the root's layout parameters. The
    // addView below attaches only on request, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.load_failed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadFailedViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    ConstraintLayout loadFailed = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      return new LoadFailedViewBinding((ConstraintLayout) rootView, loadFailed, message, refresh);
    }
    // id still holds the value set just before the failed lookup. For a tree lacking refresh, the
    // message therefore ends with that id's full resource name, such as "...:id/refresh".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

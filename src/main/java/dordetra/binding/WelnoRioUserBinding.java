/*
 * Binds a user row layout with three TextView children under a LinearLayout root. inflate builds
 * the view tree and passes its root to bind. bind resolves guest_count_label, user_name_label and
 * user_type_label in that order, and constructs the binding only when all three exist.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class WelnoRioUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView guestCountLabel;

  @NonNull
  public final TextView userNameLabel;

  @NonNull
  public final TextView userTypeLabel;

  /**
   * All three children share the TextView type, so the argument order must match the parameter
   * names: a swap would still compile.
   */
  private WelnoRioUserBinding(@NonNull LinearLayout rootLayout, @NonNull TextView guestCountLabel,
      @NonNull TextView userNameLabel, @NonNull TextView userTypeLabel) {
    this.rootLayout = rootLayout;
    this.guestCountLabel = guestCountLabel;
    this.userNameLabel = userNameLabel;
    this.userTypeLabel = userTypeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WelnoRioUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelnoRioUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. The parent, when present, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.comp_tickets_guest_review_list_user_view, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelnoRioUserBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // If user_name_label is missing, id still holds its value at the break, so the message names
    // it and user_type_label is not searched.
    missingId: {
      id = R.id.guest_count_label;
      TextView guestCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestCountLabel == null) {
        break missingId;
      }

      id = R.id.user_name_label;
      TextView userNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNameLabel == null) {
        break missingId;
      }

      id = R.id.user_type_label;
      TextView userTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (userTypeLabel == null) {
        break missingId;
      }

      return new WelnoRioUserBinding((LinearLayout) rootView, guestCountLabel, userNameLabel,
          userTypeLabel);
    }
    // getResourceName converts the id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_max_attempts layout: a LinearLayout root with a description text view and a
 * back-to-sign-in text view. Both inflate overloads funnel into bind, which requires both children
 * and throws a NullPointerException naming the absent one otherwise.
 */
package jumpforward.feature.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.signin.R;

public final class FragmentMaxAttemptsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backToSignIn;

  @NonNull
  public final TextView maxAttemptsDescription;

  private FragmentMaxAttemptsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backToSignIn, @NonNull TextView maxAttemptsDescription) {
    this.rootView = rootView;
    this.backToSignIn = backToSignIn;
    this.maxAttemptsDescription = maxAttemptsDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaxAttemptsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaxAttemptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater does not add the root itself; the explicit addView below
    // does, and needs parent non-null in that case.
    View root = inflater.inflate(R.layout.fragment_max_attempts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaxAttemptsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and reaches the error path with id
    // pointing at the view that failed.
    missingId: {
      id = R.id.backToSignIn;
      TextView backToSignIn = ViewBindings.findChildViewById(rootView, id);
      if (backToSignIn == null) {
        break missingId;
      }

      id = R.id.maxAttemptsDescription;
      TextView maxAttemptsDescription = ViewBindings.findChildViewById(rootView, id);
      if (maxAttemptsDescription == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so binding a tree whose root has another type fails here
      // even when both children exist.
      return new FragmentMaxAttemptsBinding((LinearLayout) rootView, backToSignIn,
          maxAttemptsDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

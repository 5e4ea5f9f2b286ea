/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes its text input and info label
 * as final fields. Callers can inflate the layout through either inflate method, and both end in
 * bind, or they can call bind directly on an existing view. The fields are filled only once every
 * required child is found.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;


import jumpforward.feature.fenrovan.R;

public final class SubmitFenneVioBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText disapprovalReason;

  @NonNull
  public final TextView labelSubmitInfo;

  private SubmitFenneVioBinding(@NonNull LinearLayout root,
      @NonNull EditText disapprovalReason, @NonNull TextView labelSubmitInfo) {
    this.root = root;
    this.disapprovalReason = disapprovalReason;
    this.labelSubmitInfo = labelSubmitInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubmitFenneVioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitFenneVioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater, so the parent only supplies layout parameters. Attaching
    // happens in the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.submit_practice_logs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitFenneVioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.disapprovalReason;
      EditText disapprovalReason = (EditText) ViewFinder.findViewByIdRecursive(rootView, id);
      if (disapprovalReason == null) {
        break missingId;
      }

      id = R.id.labelSubmitInfo;
      TextView labelSubmitInfo = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (labelSubmitInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new SubmitFenneVioBinding((LinearLayout) rootView, disapprovalReason,
          labelSubmitInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

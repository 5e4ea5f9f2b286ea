/*
 * Binds the submit_practice_logs_layout view: a LinearLayout root with an EditText named
 * disapprovalReason and a TextView label. bind requires both children and returns the binding only
 * when both are found; otherwise it throws naming the missing ID.
 */
package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.fenrovan.R;

public final class SubmitFenneVioLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText disapprovalReason;

  @NonNull
  public final TextView labelSubmitInfo;

  /**
   * Private, so callers obtain an instance through inflate or bind.
   */
  private SubmitFenneVioLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText disapprovalReason, @NonNull TextView labelSubmitInfo) {
    this.rootView = rootView;
    this.disapprovalReason = disapprovalReason;
    this.labelSubmitInfo = labelSubmitInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitFenneVioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitFenneVioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.submit_practice_logs_layout, parent, false);
    // attachToParent needs a non-null parent because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitFenneVioLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups: a missing disapprovalReason stops at the first and never checks
    // labelSubmitInfo.
    missingId: {
      id = R.id.disapprovalReason;
      EditText disapprovalReason = ViewBindings.findChildViewById(rootView, id);
      if (disapprovalReason == null) {
        break missingId;
      }

      id = R.id.labelSubmitInfo;
      TextView labelSubmitInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelSubmitInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both views are found; another root type throws
      // ClassCastException here.
      return new SubmitFenneVioLayoutBinding((LinearLayout) rootView, disapprovalReason,
          labelSubmitInfo);
    }
    // id holds the last searched ID, so the message names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

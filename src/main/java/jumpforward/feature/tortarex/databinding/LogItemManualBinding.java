/*
 * Gives typed access to the log_item_manual layout, whose LinearLayout root holds two LinearLayout
 * children for the call and text entries. inflate produces the view tree and defers to bind. bind
 * confirms both children exist, in that order, before wrapping them with the root.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class LogItemManualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout logManualCall;

  @NonNull
  public final LinearLayout logManualText;

  /**
   * Reached only through bind once both children are found, so neither field can be null.
   */
  private LogItemManualBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout logManualCall,
      @NonNull LinearLayout logManualText) {
    this.rootView = rootView;
    this.logManualCall = logManualCall;
    this.logManualText = logManualText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogItemManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogItemManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation. With true and a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.log_item_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogItemManualBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.log_manual_call;
      LinearLayout logManualCall = ViewBindings.findChildViewById(rootView, id);
      if (logManualCall == null) {
        break missingId;
      }

      id = R.id.log_manual_text;
      LinearLayout logManualText = ViewBindings.findChildViewById(rootView, id);
      if (logManualText == null) {
        break missingId;
      }

      // The root cast happens after the lookups, so a non-LinearLayout root throws
      // ClassCastException here.
      return new LogItemManualBinding((LinearLayout) rootView, logManualCall, logManualText);
    }
    // If log_manual_call is present but log_manual_text is not, id was last set to
    // log_manual_text, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

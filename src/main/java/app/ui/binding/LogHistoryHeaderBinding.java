/*
 * Binds the log_history_header_view layout: a LinearLayout root holding one TextView found by id.
 * inflate creates the tree and hands it to bind. bind either returns a binding with both views set
 * or throws naming the missing view.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;

public final class LogHistoryHeaderBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTextView;

  private LogHistoryHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogHistoryHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Only one lookup runs, so a missing header_text_view is the only way to reach the error code
    // after this block.
    missingId: {
      id = R.ViewIds.header_text_view;
      TextView headerTextView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the header is
      // found.
      return new LogHistoryHeaderBinding((LinearLayout) rootView, headerTextView);
    }
    // Reached only after the break, so id is header_text_view, and the message ends with that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LogHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. It is added to parent afterwards only when attachToParent
    // is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.log_history_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

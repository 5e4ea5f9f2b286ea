/*
 * Binds the log_history_divider_view layout and exposes only its ConstraintLayout root. No child
 * is looked up by id, so bind does no more than check and cast the root. inflate creates the view,
 * optionally adds it to a parent, and then binds it.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import jumpforward.feature.tortarex.R;

public final class LogHistoryDividerBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout rootView;

  private LogHistoryDividerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogHistoryDividerBinding bind(@NonNull View rootView) {
    // With no children to find, the only failures are a null root, reported with message rootView,
    // and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a ConstraintLayout.
    return new LogHistoryDividerBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static LogHistoryDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogHistoryDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed in only lends layout params here. If attachToParent is true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.log_history_divider_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

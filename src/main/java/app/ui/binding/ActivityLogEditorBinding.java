/*
 * Binds the activity_log_editor layout. inflate builds it, and bind resolves the list, progress
 * bar, scroll view and warning views by id, failing on the first absent one with a
 * NullPointerException that names it. The root must be a ConstraintLayout and is also exposed as
 * contentLayout, so both fields point at one object.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class ActivityLogEditorBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView logList;

  @NonNull
  public final LinearLayout logView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as the root, assigned in bind without an id lookup; any change made through it is
   * a change to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ActiveIconView warningIcon;

  @NonNull
  public final TextView warningText;

  @NonNull
  public final LinearLayout warningView;

  private ActivityLogEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView logList, @NonNull LinearLayout logView,
      @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout contentLayout,
      @NonNull ScrollView scrollView,
      @NonNull ActiveIconView warningIcon,
      @NonNull TextView warningText,
      @NonNull LinearLayout warningView) {
    this.rootView = rootView;
    this.logList = logList;
    this.logView = logView;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.warningIcon = warningIcon;
    this.warningText = warningText;
    this.warningView = warningView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, nothing is attached and the root's layout params have no container to resolve
   * against.
   */
  @NonNull
  public static ActivityLogEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params. Attaching happens below, so the
    // returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_log_editor, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogEditorBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Lookups run in field order, and the first null result records its id and jumps past the
    // return to the throw. So with log_view and scroll_view both absent, only log_view is
    // reported.
    missingId: {
      RecyclerView logList = ViewFinder.findViewByIdRecursive(rootView, R.id.log_list_view);
      if (logList == null) {
        id = R.id.log_list_view;
        break missingId;
      }

      LinearLayout logView = ViewFinder.findViewByIdRecursive(rootView, R.id.log_view);
      if (logView == null) {
        id = R.id.log_view;
        break missingId;
      }

      ProgressBar progressBar = ViewFinder.findViewByIdRecursive(rootView, R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }

      // Reuses the root as contentLayout. A root of any other class fails here with
      // ClassCastException before the remaining lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      ScrollView scrollView = ViewFinder.findViewByIdRecursive(rootView, R.id.scroll_view);
      if (scrollView == null) {
        id = R.id.scroll_view;
        break missingId;
      }

      ActiveIconView warningIcon = ViewFinder.findViewByIdRecursive(rootView, R.id.warning_icon);
      if (warningIcon == null) {
        id = R.id.warning_icon;
        break missingId;
      }

      TextView warningText = ViewFinder.findViewByIdRecursive(rootView, R.id.warning_text_view);
      if (warningText == null) {
        id = R.id.warning_text_view;
        break missingId;
      }

      LinearLayout warningView = ViewFinder.findViewByIdRecursive(rootView, R.id.warning_view);
      if (warningView == null) {
        id = R.id.warning_view;
        break missingId;
      }

      return new ActivityLogEditorBinding((ConstraintLayout) rootView, logList, logView, progressBar,
          contentLayout, scrollView, warningIcon, warningText, warningView);
    }
    // Turns the int id into its resource name so the exception message names the missing view
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

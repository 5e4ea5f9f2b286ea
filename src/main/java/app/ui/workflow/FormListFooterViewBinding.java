/*
 * Binds the two children of the form_list_footer_view layout, a footer text and a progress bar,
 * under a LinearLayout root. inflate creates the layout and hands its root to bind. bind looks up
 * both ids in order and throws with the name of the first one not found, so a layout that lacks
 * either view fails when the binding is created rather than when a field is first used.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.workflow.R;

public final class FormListFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView footerTextView;

  @NonNull
  public final ProgressBar progressBar;

  private FormListFooterViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView footerTextView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.footerTextView = footerTextView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormListFooterViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // footer_text_view is checked first, so if both views are missing the exception names that id.
    missingId: {
      id = R.id.footer_text_view;
      TextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws a ClassCastException after
      // both children were found.
      return new FormListFooterViewBinding((LinearLayout) rootView, footerTextView, progressBar);
    }
    // The numeric id is converted to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FormListFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormListFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the layout's own and can go to bind. The
    // parent is used only for layout params unless attachToParent adds the root below.
    View root = inflater.inflate(R.layout.form_list_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

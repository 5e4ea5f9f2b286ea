/*
 * Binds the prospect list footer, a ConstraintLayout with a text view and a progress bar. Inflate
 * creates the footer and passes its root to bind. Bind looks up both children in order and throws
 * a NullPointerException naming the first absent ID. Otherwise it returns the binding with the
 * root typed as a ConstraintLayout.
 */
package app.coach.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import jumpforward.feature.coach.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ProspectListFooterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView footerTextView;

  @NonNull
  public final ProgressBar progressBar;

  private ProspectListFooterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView footerTextView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.footerTextView = footerTextView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProspectListFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the footer's declared layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProspectListFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; with attachToRoot false, the returned view is
    // the footer's own root.
    View root = inflater.inflate(R.layout.prospect_list_footer_view, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProspectListFooterViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      // The text is checked first, so if both views are missing, only footer_text_view is
      // reported.
      id = R.id.footer_text_view;
      TextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      // The lookup is generic, so a view with this ID that is not a ProgressBar throws
      // ClassCastException rather than taking the missing path.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast is checked only after both children are
      // found.
      return new ProspectListFooterViewBinding((ConstraintLayout) rootView, footerTextView,
          progressBar);
    }
    // The name of the ID left in id becomes the exception message, for example one ending in
    // "id/progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

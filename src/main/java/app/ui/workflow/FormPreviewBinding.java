/*
 * Binds a preview layout rooted in a FrameLayout that holds a WebView and a progress overlay. The
 * inflate overloads build the tree and pass it to bind. Bind resolves the two children and returns
 * a holder, or throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.workflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;


import jumpforward.feature.workflow.R;

public final class FormPreviewBinding implements RootViewProvider {
  @NonNull
  private final FrameLayout root;

  /**
   * Refers to the same FrameLayout as the root; bind passes one view for both.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final WebView formPreview;

  @NonNull
  public final FrameLayout progressBar;

  private FormPreviewBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
      @NonNull WebView formPreview, @NonNull FrameLayout progressBar) {
    this.root = root;
    this.container = container;
    this.formPreview = formPreview;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FormPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only sets layout parameters here. attachToParent true with a null parent
    // throws in addView.
    View root = inflater.inflate(R.layout.activity_form_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormPreviewBinding bind(@NonNull View rootView) {
    // Casting first means a root of the wrong type fails with ClassCastException before any child
    // lookup runs.
    FrameLayout root = (FrameLayout) rootView;
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.form_preview;
      WebView formPreview = (WebView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (formPreview == null) {
        break missingId;
      }

      // progress_bar is searched only after form_preview is found.
      id = R.ViewIds.progress_bar;
      FrameLayout progressBar = (FrameLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FormPreviewBinding(root, root, formPreview, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_forms_web_view layout, a RelativeLayout holding a KeyboardWebView and a
 * circular progress bar. inflate creates the tree and calls bind, which requires both views and
 * throws a NullPointerException naming the first one not found.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.resources.widget.KeyboardWebView;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class FormsWebViewBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KeyboardWebView webView;

  @NonNull
  public final ProgressBarCircularIndeterminate webViewProgress;

  private FormsWebViewBinding(@NonNull RelativeLayout rootView, @NonNull KeyboardWebView webView,
      @NonNull ProgressBarCircularIndeterminate webViewProgress) {
    this.rootView = rootView;
    this.webView = webView;
    this.webViewProgress = webViewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormsWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormsWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forms_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormsWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other bindings in this package, these IDs come from R.id rather than R.ViewId;
      // the constant used must match the ID declared in the layout.
      id = R.id.webview;
      KeyboardWebView webView = (KeyboardWebView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (webView == null) {
        break missingId;
      }
      // Checked only after the web view is found, so when both are missing the message names the
      // web view ID.
      id = R.id.webviewProgress;
      ProgressBarCircularIndeterminate webViewProgress = (ProgressBarCircularIndeterminate) ViewFinder.findViewByIdRecursive(rootView, id);
      if (webViewProgress == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FormsWebViewBinding((RelativeLayout) rootView, webView, webViewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the forms web-view screen. inflate builds fragment_forms_web_view, and bind finds the
 * KeyboardWebView and its progress indicator under a RelativeLayout root. It returns a holder with
 * final fields, or throws if either view is missing.
 */
package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.resources.widget.KeyboardWebView;

public final class FragmentFormsWebViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final KeyboardWebView webview;

  public final ProgressBarCircularIndeterminate webviewProgress;

  private FragmentFormsWebViewBinding(RelativeLayout rootView, KeyboardWebView webview,
      ProgressBarCircularIndeterminate webviewProgress) {
    this.rootView = rootView;
    this.webview = webview;
    this.webviewProgress = webviewProgress;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentFormsWebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFormsWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and attached by hand below; with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_forms_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFormsWebViewBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Two lookups run, webview then webviewProgress. If both are absent, the break happens at
    // webview and only its ID is reported.
    missingId: {
      id = R.id.webview;
      KeyboardWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webviewProgress;
      // Only views under this root are searched, so a view with this ID elsewhere in the window is
      // not found.
      ProgressBarCircularIndeterminate webviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (webviewProgress == null) {
        break missingId;
      }

      return new FragmentFormsWebViewBinding((RelativeLayout) rootView, webview, webviewProgress);
    }
    // id still holds the ID of the failed lookup, turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

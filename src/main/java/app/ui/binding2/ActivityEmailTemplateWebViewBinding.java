/*
 * Binds the template web-view layout, whose root LinearLayout holds a WebView and a circular
 * progress indicator. Both inflate overloads delegate to bind, which finds the two children by ID,
 * throws if either is absent and otherwise builds the instance through the private constructor.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.R.ViewId;

/** ViewBinding for {@code activity_email_template_web_view.xml}. This class is intended for use as
 * a helper for performing view lookup a single time.
 */
public final class ActivityEmailTemplateWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as the root; bind casts rootView rather than searching for it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final WebView templateWebview;

  @NonNull
  public final ProgressBarCircularIndeterminate templateWebviewProgress;

  private ActivityEmailTemplateWebViewBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout contentLayout, @NonNull WebView templateWebview,
      @NonNull ProgressBarCircularIndeterminate templateWebviewProgress) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.templateWebview = templateWebview;
    this.templateWebviewProgress = templateWebviewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEmailTemplateWebViewBinding bind(@NonNull View rootView) {
    // Keeps the ID being searched so the code after the labeled block can report which view was
    // absent.
    int id;
    missingId: {
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = ViewId.templateWebview;
      WebView templateWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (templateWebview == null) {
        break missingId;
      }

      id = ViewId.templateWebviewProgress;
      // Checked after templateWebview, so if both views are missing the error names
      // templateWebview.
      ProgressBarCircularIndeterminate templateWebviewProgress = (ProgressBarCircularIndeterminate) ViewBindings.findChildViewById(rootView, id);
      if (templateWebviewProgress == null) {
        break missingId;
      }

      return new ActivityEmailTemplateWebViewBinding((LinearLayout) rootView, contentLayout,
          templateWebview, templateWebviewProgress);
    }
    // Resolves the failing numeric ID to its resource name for the message; only a break from the
    // block above reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityEmailTemplateWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailTemplateWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root rather than the parent; attachment
    // follows only when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_email_template_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

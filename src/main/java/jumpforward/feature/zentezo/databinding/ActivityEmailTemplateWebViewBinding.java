/*
 * Binds the email-template layout to typed fields: a RelativeLayout root holding a WebView and a
 * circular indeterminate progress bar. Both inflate overloads inflate the layout and pass its root
 * to bind, and callers that already have an inflated root can call bind directly. bind looks up
 * each child once, so later code reads the fields without further searches. A layout missing
 * either id fails inside bind rather than on first use of a field.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.zentezo.R;

public final class ActivityEmailTemplateWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView templateWebview;

  @NonNull
  public final ProgressBarCircularIndeterminate templateWebviewProgress;

  /**
   * Private, so an instance only comes out of bind, after both views were found non-null.
   */
  private ActivityEmailTemplateWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView templateWebview,
      @NonNull ProgressBarCircularIndeterminate templateWebviewProgress) {
    this.rootView = rootView;
    this.templateWebview = templateWebview;
    this.templateWebviewProgress = templateWebviewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailTemplateWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and has no parent layout
    // parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailTemplateWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // parameters and the call returns the layout root itself rather than the parent; attaching
    // happens by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_email_template_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailTemplateWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.templateWebview;
      WebView templateWebview = ViewBindings.findChildViewById(rootView, id);
      if (templateWebview == null) {
        break missingId;
      }

      id = R.id.templateWebviewProgress;
      ProgressBarCircularIndeterminate templateWebviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (templateWebviewProgress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityEmailTemplateWebViewBinding((RelativeLayout) rootView, templateWebview,
          templateWebviewProgress);
    }
    // id still holds the last id tried, so the message names exactly the view that was absent,
    // e.g. the progress bar's id when the WebView was found but the progress bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package jumpforward.feature.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.signin.R;

/**
 * Binds the activity_sso_signin layout and keeps its views as final fields: a web view, a progress
 * container, and a login-failure panel with title and message text views. The inflate overloads
 * create the tree from the layout and pass it to bind. bind resolves the five child views in a
 * fixed order and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id. getRoot returns the RelativeLayout the tree
 * was bound from.
 */
public final class ActivitySsoSigninBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorMessageTextView;

  @NonNull
  public final TextView errorTitleTextView;

  @NonNull
  public final LinearLayout loginFailedView;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final WebView webView;

  private ActivitySsoSigninBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView errorMessageTextView, @NonNull TextView errorTitleTextView,
      @NonNull LinearLayout loginFailedView, @NonNull LinearLayout progress,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorMessageTextView = errorMessageTextView;
    this.errorTitleTextView = errorTitleTextView;
    this.loginFailedView = loginFailedView;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySsoSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and does not attach, so the caller must add
    // getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySsoSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the parent only supplies layout params. The root is added by hand
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sso_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySsoSigninBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. For example, if both loginFailedView and webView are absent, the
    // error names login_failed_view because the break happens there first.
    missingId: {
      id = R.id.error_message_text_view;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = R.id.error_title_text_view;
      TextView errorTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleTextView == null) {
        break missingId;
      }

      id = R.id.login_failed_view;
      LinearLayout loginFailedView = ViewBindings.findChildViewById(rootView, id);
      if (loginFailedView == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the bound root has another type.
      return new ActivitySsoSigninBinding((RelativeLayout) rootView, errorMessageTextView,
          errorTitleTextView, loginFailedView, progress, webView);
    }
    // id still holds the value that caused the break, so its resource name identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the activity_profile_webview layout: a LinearLayout root that also serves as
 * contentLayout, a WebView and a circular progress indicator. bind casts the root first, then
 * looks up the WebView and the indicator in that order. It throws NullPointerException naming the
 * first missing ID; inflate builds the tree and delegates to bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.zentezo.R;

public final class ProfileWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final WebView profileWebview;

  @NonNull
  public final ProgressBarCircularIndeterminate profileWebviewProgress;

  private ProfileWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull WebView profileWebview,
      @NonNull ProgressBarCircularIndeterminate profileWebviewProgress) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.profileWebview = profileWebview;
    this.profileWebviewProgress = profileWebviewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_profile_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileWebviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a wrong root type throws ClassCastException before any
      // ID is searched. id is still unassigned here, which the compiler accepts because no break
      // can come before its first assignment.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.profileWebview;
      WebView profileWebview = ViewBindings.findChildViewById(rootView, id);
      if (profileWebview == null) {
        break missingId;
      }

      id = R.id.profileWebviewProgress;
      ProgressBarCircularIndeterminate profileWebviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileWebviewProgress == null) {
        break missingId;
      }

      return new ProfileWebviewBinding((LinearLayout) rootView, contentLayout, profileWebview,
          profileWebviewProgress);
    }
    // If only profileWebviewProgress is missing, id is R.id.profileWebviewProgress, because
    // profileWebview was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

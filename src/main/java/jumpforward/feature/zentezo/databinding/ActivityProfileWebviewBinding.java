/*
 * Holds typed references to the activity_profile_webview layout: a WebView and a circular progress
 * indicator under a RelativeLayout root. inflate builds the tree and passes the root to bind. bind
 * finds both views by ID and throws an exception naming the first one that is absent, so a
 * returned binding always has both views.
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

public final class ActivityProfileWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView profileWebview;

  @NonNull
  public final ProgressBarCircularIndeterminate profileWebviewProgress;

  /**
   * Private, so only bind creates instances, and only with both views found.
   */
  private ActivityProfileWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView profileWebview,
      @NonNull ProgressBarCircularIndeterminate profileWebviewProgress) {
    this.rootView = rootView;
    this.profileWebview = profileWebview;
    this.profileWebviewProgress = profileWebviewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is what bind receives. attachToParent true requires a
    // non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_profile_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the WebView lookup fails, the progress view is never searched for, and id stays at
    // R.id.profileWebview for the message.
    missingId: {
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

      // Reached only when both views were found; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new ActivityProfileWebviewBinding((RelativeLayout) rootView, profileWebview,
          profileWebviewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

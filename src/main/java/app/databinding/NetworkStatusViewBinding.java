/*
 * Binds the network status bar, a linear layout with a warning image and a warning text. inflate
 * builds it detached, optionally adds it to a parent, and calls bind. bind finds the two children
 * by id and fails with a NullPointerException naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;

public final class NetworkStatusViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView networkWarningImage;

  @NonNull
  public final TextView networkWarningText;

  private NetworkStatusViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView networkWarningImage, @NonNull TextView networkWarningText) {
    this.rootView = rootView;
    this.networkWarningImage = networkWarningImage;
    this.networkWarningText = networkWarningText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with false keeps the parent's layout params without attaching.
    // The explicit addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.network_status_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkStatusViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // The image is checked first, so if both children are missing the error names
      // network_warning_image_view.
      id = R.id.network_warning_image_view;
      ImageView networkWarningImage = ViewBindings.findChildViewById(rootView, id);
      if (networkWarningImage == null) {
        break missingId;
      }

      id = R.id.network_warning_text_view;
      TextView networkWarningText = ViewBindings.findChildViewById(rootView, id);
      if (networkWarningText == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise, but only
      // after both lookups have passed.
      return new NetworkStatusViewBinding((LinearLayout) rootView, networkWarningImage,
          networkWarningText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

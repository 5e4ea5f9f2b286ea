/*
 * Inflates or wraps the network_status_view_layout, keeping its root LinearLayout plus a warning
 * image and a warning text view. Both inflate overloads end in bind, which finds the two children
 * in order and throws a NullPointerException naming the first missing id.
 */
package com.pelvivio.chat.databinding;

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

/**
 * Only bind builds an instance, and only after both children are found, so the fields are never
 * null.
 */
public final class NetworkStatusViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView networkWarningImageView;

  @NonNull
  public final TextView networkWarningTextView;

  private NetworkStatusViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView networkWarningImageView, @NonNull TextView networkWarningTextView) {
    this.rootView = rootView;
    this.networkWarningImageView = networkWarningImageView;
    this.networkWarningTextView = networkWarningTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkStatusViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkStatusViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; if attachToParent is true the parent must not be
    // null, since it receives the root below.
    View root = inflater.inflate(R.layout.network_status_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkStatusViewLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // If the image view is missing, the block exits at once and the text view is never looked up,
    // so the error names network_warning_image_view even when both views are absent.
    missingId: {
      id = R.id.network_warning_image_view;
      ImageView networkWarningImageView = ViewBindings.findChildViewById(rootView, id);
      if (networkWarningImageView == null) {
        break missingId;
      }

      id = R.id.network_warning_text_view;
      TextView networkWarningTextView = ViewBindings.findChildViewById(rootView, id);
      if (networkWarningTextView == null) {
        break missingId;
      }

      return new NetworkStatusViewLayoutBinding((LinearLayout) rootView, networkWarningImageView,
          networkWarningTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

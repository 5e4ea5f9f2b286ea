/*
 * Inflates or wraps the no_messages_view_layout, keeping its root LinearLayout and its two image
 * views. The inflate overloads differ only in whether a parent supplies layout parameters and
 * receives the root. Both finish in bind, which checks the images in order and throws a
 * NullPointerException with the first missing resource name.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;

public final class NoMessagesViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView messagesListCommunicationImageView;

  @NonNull
  public final ImageView messagesListTapImageView;

  private NoMessagesViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView messagesListCommunicationImageView,
      @NonNull ImageView messagesListTapImageView) {
    this.rootView = rootView;
    this.messagesListCommunicationImageView = messagesListCommunicationImageView;
    this.messagesListTapImageView = messagesListTapImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoMessagesViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoMessagesViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does, so a null parent with attachToParent true
    // fails there.
    View root = inflater.inflate(R.layout.no_messages_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoMessagesViewLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // The label lets either failed lookup skip the constructor call and reach the shared throw
    // with id still set to the image that was not found.
    missingId: {
      id = R.id.messages_list_communication_image_view;
      ImageView messagesListCommunicationImageView = ViewBindings.findChildViewById(rootView, id);
      if (messagesListCommunicationImageView == null) {
        break missingId;
      }

      id = R.id.messages_list_tap_image_view;
      ImageView messagesListTapImageView = ViewBindings.findChildViewById(rootView, id);
      if (messagesListTapImageView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type fails with
      // ClassCastException after the lookups pass.
      return new NoMessagesViewLayoutBinding((LinearLayout) rootView,
          messagesListCommunicationImageView, messagesListTapImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

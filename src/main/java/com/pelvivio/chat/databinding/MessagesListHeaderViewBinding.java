/*
 * Inflates or wraps the messages_list_header_view layout, keeping its root LinearLayout and the
 * single progress bar it must contain. Both inflate overloads finish in bind, which throws a
 * NullPointerException naming the resource when no view with the progress bar's id is found under
 * the root.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;

public final class MessagesListHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar messagesListProgressBar;

  private MessagesListHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar messagesListProgressBar) {
    this.rootView = rootView;
    this.messagesListProgressBar = messagesListProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesListHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.messages_list_header_view, parent, false);
    // When attachToParent is true, parent must be non-null, since the root is added to it here
    // rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesListHeaderViewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.messages_list_progress_bar;
      ProgressBar messagesListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (messagesListProgressBar == null) {
        break missingId;
      }

      return new MessagesListHeaderViewBinding((LinearLayout) rootView, messagesListProgressBar);
    }
    // Turns the numeric id into its resource name of the form package:type/entry, so the error
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the messages_list_footer_view layout and holds its root LinearLayout together
 * with the one progress bar it requires. Both inflate overloads end in bind, which looks up the
 * progress bar and throws a NullPointerException naming the id if the layout lacks it.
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

public final class MessagesListFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar messagesListProgressBar;

  private MessagesListFooterViewBinding(@NonNull LinearLayout rootView,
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
  public static MessagesListFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesListFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout parameters, while the check below does any attaching.
    View root = inflater.inflate(R.layout.messages_list_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesListFooterViewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.messages_list_progress_bar;
      ProgressBar messagesListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (messagesListProgressBar == null) {
        // Skips the return and falls through to the throw, with id still holding the progress
        // bar's id for the message.
        break missingId;
      }

      return new MessagesListFooterViewBinding((LinearLayout) rootView, messagesListProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

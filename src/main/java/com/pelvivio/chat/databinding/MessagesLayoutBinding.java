/*
 * Binds the messages layout, pairing a NoMessagesView with a MessagesListView under a LinearLayout
 * root. inflate loads the layout and defers to bind. bind finds both children below the root and
 * returns the binding, or throws a NullPointerException naming the first absent id.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;
import com.pelvivio.chat.views.conversation.widget.messageview.MessagesListView;
import com.pelvivio.chat.views.conversation.widget.messageview.NoMessagesView;

public final class MessagesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoMessagesView messagesListNoMessagesView;

  @NonNull
  public final MessagesListView messagesPagedListView;

  private MessagesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NoMessagesView messagesListNoMessagesView,
      @NonNull MessagesListView messagesPagedListView) {
    this.rootView = rootView;
    this.messagesListNoMessagesView = messagesListNoMessagesView;
    this.messagesPagedListView = messagesPagedListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with false sets layout params without attaching. Attaching is the separate
    // step below and needs a non-null parent.
    View root = inflater.inflate(R.layout.messages_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If the no-messages view is present but messages_paged_list_view is not, id ends as
    // R.id.messages_paged_list_view and that entry is named in the exception message.
    missingId: {
      id = R.id.messages_list_no_messages_view;
      NoMessagesView messagesListNoMessagesView = ViewBindings.findChildViewById(rootView, id);
      if (messagesListNoMessagesView == null) {
        break missingId;
      }

      id = R.id.messages_paged_list_view;
      MessagesListView messagesPagedListView = ViewBindings.findChildViewById(rootView, id);
      if (messagesPagedListView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new MessagesLayoutBinding((LinearLayout) rootView, messagesListNoMessagesView,
          messagesPagedListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

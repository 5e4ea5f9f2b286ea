/*
 * Binds the messages_layout layout, a LinearLayout that holds a MessagesListView for the
 * conversation list and a NoMessagesView for the empty state. inflate creates the tree and hands
 * it to bind, which fetches both children by id and builds the binding only once both exist. The
 * class only holds the two references and never changes their visibility.
 */
package app.databinding;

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
  private final LinearLayout root;

  @NonNull
  public final MessagesListView messagesList;

  @NonNull
  public final NoMessagesView noMessagesView;

  /**
   * The empty-state view comes first here, matching bind's lookup order, while the fields declare
   * the list first.
   */
  private MessagesLayoutBinding(@NonNull LinearLayout root, @NonNull NoMessagesView noMessagesView,
      @NonNull MessagesListView messagesList) {
    this.root = root;
    this.noMessagesView = noMessagesView;
    this.messagesList = messagesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessagesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.messages_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The empty-state view is looked up before the list, so if both are absent the error names
      // messages_list_no_messages_view.
      id = R.id.messages_list_no_messages_view;
      NoMessagesView noMessagesView = ViewBindings.findChildViewById(rootView, id);
      if (noMessagesView == null) {
        break missingId;
      }

      id = R.id.messages_paged_list_view;
      MessagesListView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      return new MessagesLayoutBinding((LinearLayout) rootView, noMessagesView, messagesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the header item of a group chat, giving typed access to three text views under a
 * LinearLayout root. inflate loads the layout and defers to bind. bind looks the TextViews up
 * below the root and throws a NullPointerException naming the first id it cannot find.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;

public final class GroupChatIncipientHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupDescription;

  @NonNull
  public final TextView leave;

  @NonNull
  public final TextView participantsInfo;

  private GroupChatIncipientHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupDescription, @NonNull TextView leave,
      @NonNull TextView participantsInfo) {
    this.rootView = rootView;
    this.groupDescription = groupDescription;
    this.leave = leave;
    this.participantsInfo = participantsInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupChatIncipientHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without layout params taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupChatIncipientHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below is the one place the root is
    // attached, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.group_chat_incipient_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupChatIncipientHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupDescription;
      TextView groupDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupDescription == null) {
        break missingId;
      }

      id = R.id.leave;
      TextView leave = ViewBindings.findChildViewById(rootView, id);
      if (leave == null) {
        break missingId;
      }

      id = R.id.participantsInfo;
      TextView participantsInfo = ViewBindings.findChildViewById(rootView, id);
      if (participantsInfo == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new GroupChatIncipientHeaderItemBinding((LinearLayout) rootView, groupDescription, leave,
          participantsInfo);
    }
    // For example, if groupDescription and leave are found but participantsInfo is not, id still
    // holds R.id.participantsInfo and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

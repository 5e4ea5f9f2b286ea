/*
 * Binds the incoming_message_for_multi_user_item layout, a LinearLayout row with an author name,
 * the message text, a round avatar and a frame that wraps the text as a bubble. inflate creates
 * the row and then delegates to bind. bind resolves every child by id in a fixed order and either
 * returns a binding holding all four or throws, naming the first one it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class IncomingMessageForMultiUserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout textBubble;

  /**
   * Arguments run in bind's lookup order, not field order; authorName and messageText are both
   * TextView, so swapping them would compile and silently put the name in the message slot.
   */
  private IncomingMessageForMultiUserItemBinding(@NonNull LinearLayout root,
      @NonNull TextView authorName, @NonNull TextView messageText,
      @NonNull CircleImageView avatar, @NonNull FrameLayout textBubble) {
    this.root = root;
    this.authorName = authorName;
    this.messageText = messageText;
    this.avatar = avatar;
    this.textBubble = textBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncomingMessageForMultiUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomingMessageForMultiUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params,
    // and addView attaches it only when asked.
    View root = inflater.inflate(R.layout.incoming_message_for_multi_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingMessageForMultiUserItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookup order decides which id the error reports: if both author_name_text and text_bubble
      // are absent, the check stops at author_name_text and only that name is thrown.
      id = R.id.author_name_text;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.text_bubble;
      FrameLayout textBubble = ViewBindings.findChildViewById(rootView, id);
      if (textBubble == null) {
        break missingId;
      }

      return new IncomingMessageForMultiUserItemBinding((LinearLayout) rootView, authorName,
          messageText, avatar, textBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

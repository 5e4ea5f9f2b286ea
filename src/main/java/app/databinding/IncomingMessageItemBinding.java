/*
 * Binds the incoming_message_item layout, a LinearLayout row with message text, a round avatar and
 * a frame bubble; unlike the multi-user row it has no author name. Both inflate overloads funnel
 * into bind, which also serves views inflated elsewhere. A binding is returned only once all three
 * children have been found.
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

public final class IncomingMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout textBubble;

  /**
   * Parameter order follows the lookups in bind rather than the field declarations, so keep the
   * two in step when a view is added.
   */
  private IncomingMessageItemBinding(@NonNull LinearLayout root, @NonNull TextView messageText,
      @NonNull CircleImageView avatar, @NonNull FrameLayout textBubble) {
    this.root = root;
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
  public static IncomingMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomingMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the root is built without parent layout params, which is what the
    // one-argument inflate produces.
    View root = inflater.inflate(R.layout.incoming_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingMessageItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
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

      return new IncomingMessageItemBinding((LinearLayout) rootView, messageText, avatar,
          textBubble);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message; if
    // the id has no resource entry it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

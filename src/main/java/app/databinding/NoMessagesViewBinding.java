/*
 * Binds the empty-conversation placeholder, a linear layout holding two images looked up by id.
 * inflate creates the view detached, adds it to a parent only on request, and delegates to bind.
 * bind returns a binding only when both images exist.
 */
package app.databinding;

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

public final class NoMessagesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView communicationImage;

  @NonNull
  public final ImageView tapImage;

  private NoMessagesViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView communicationImage, @NonNull ImageView tapImage) {
    this.rootView = rootView;
    this.communicationImage = communicationImage;
    this.tapImage = tapImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoMessagesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoMessagesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the branch below. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.no_messages_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoMessagesViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Checked before the tap image, so a layout lacking both images reports
      // messages_list_communication_image_view.
      id = R.id.messages_list_communication_image_view;
      ImageView communicationImage = ViewBindings.findChildViewById(rootView, id);
      if (communicationImage == null) {
        break missingId;
      }

      id = R.id.messages_list_tap_image_view;
      ImageView tapImage = ViewBindings.findChildViewById(rootView, id);
      if (tapImage == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a non-LinearLayout root surfaces as
      // ClassCastException rather than the missing-view error.
      return new NoMessagesViewBinding((LinearLayout) rootView, communicationImage, tapImage);
    }
    // Resolves id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

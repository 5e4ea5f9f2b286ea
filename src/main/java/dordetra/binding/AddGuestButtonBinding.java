/*
 * Gives typed access to the add-guest button layout: inflate builds the view tree and passes its
 * root to bind, which finds the one required child and stores it with the root in a new immutable
 * instance.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class AddGuestButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat addGuestButton;

  private AddGuestButtonBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat addGuestButton) {
    this.rootView = rootView;
    this.addGuestButton = addGuestButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddGuestButtonBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by resource name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and landing on the
    // shared error path with id still set to the id it could not find.
    missingId: {
      id = R.id.addGuestButton;
      LinearLayoutCompat addGuestButton = ViewBindings.findChildViewById(rootView, id);
      if (addGuestButton == null) {
        break missingId;
      }

      return new AddGuestButtonBinding((FrameLayout) rootView, addGuestButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AddGuestButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddGuestButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater only takes layout params from parent; attaching is
    // done by hand afterward, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.comp_tickets_inbox_request_info_add_guest_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

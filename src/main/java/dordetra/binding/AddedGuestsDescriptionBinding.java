/*
 * Holds typed references to the views of the comp_tickets_inbox_added_guests_description_view
 * layout, which has a FrameLayout root and one TextView child. Either inflate overload creates the
 * layout and hands its root to bind. bind finds the child by ID and builds an immutable holder.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class AddedGuestsDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView labelTextView;

  private AddedGuestsDescriptionBinding(@NonNull FrameLayout root,
      @NonNull TextView labelTextView) {
    this.root = root;
    this.labelTextView = labelTextView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AddedGuestsDescriptionBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) break missingId;

      // The root is cast rather than looked up, so a root that is not a FrameLayout fails here
      // with ClassCastException.
      return new AddedGuestsDescriptionBinding((FrameLayout) rootView, labelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AddedGuestsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddedGuestsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root, which bind
    // needs, instead of the parent. The parent still supplies the root's layout params, and
    // addView below does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.comp_tickets_inbox_added_guests_description_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the empty-state view of the prospect list, which is a LinearLayout holding a message
 * label. Inflate creates the layout and calls bind. Bind looks up the message by ID, throws a
 * NullPointerException naming it if absent, and otherwise exposes the root both through getRoot
 * and as the container field.
 */
package app.coach.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import jumpforward.feature.coach.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ProspectListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyMessage;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  private ProspectListEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyMessage, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.emptyMessage = emptyMessage;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProspectListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the top view's declared layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProspectListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.prospect_list_empty_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProspectListEmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      // The message is the only view looked up by ID, so it is the only ID this exception can ever
      // name.
      id = R.Ids.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      // The container is taken from the root directly rather than found by ID, because the child
      // lookup searches only below the root and would never match it. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      return new ProspectListEmptyViewBinding((LinearLayout) rootView, emptyMessage, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

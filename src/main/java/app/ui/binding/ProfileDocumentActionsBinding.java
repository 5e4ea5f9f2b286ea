/*
 * Binds a LinearLayout with two TextViews, profile_document_cancel and profile_document_select,
 * which bind finds by id below the root. container is not looked up: it is the root cast to
 * LinearLayout, so container and getRoot() return the same object. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class ProfileDocumentActionsBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final TextView profileDocumentCancel;

  /**
   * Same object as root, exposed as a public field under a second name.
   */
  @NonNull public final LinearLayout container;

  @NonNull public final TextView profileDocumentSelect;

  private ProfileDocumentActionsBinding(
      @NonNull LinearLayout root,
      @NonNull TextView profileDocumentCancel,
      @NonNull LinearLayout container,
      @NonNull TextView profileDocumentSelect) {
    this.root = root;
    this.profileDocumentCancel = profileDocumentCancel;
    this.container = container;
    this.profileDocumentSelect = profileDocumentSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileDocumentActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDocumentActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always sees the layout root. addView follows only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.profile_document_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDocumentActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_document_cancel;
      TextView profileDocumentCancel = ViewBindings.findChildViewById(rootView, id);
      if (profileDocumentCancel == null) {
        break missingId;
      }

      // This cast sits between the two lookups. A root that is not a LinearLayout throws
      // ClassCastException after the cancel view is found but before the select view is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.profile_document_select;
      TextView profileDocumentSelect = ViewBindings.findChildViewById(rootView, id);
      if (profileDocumentSelect == null) {
        break missingId;
      }

      return new ProfileDocumentActionsBinding((LinearLayout) rootView, profileDocumentCancel,
          container, profileDocumentSelect);
    }
    // The cast above leaves id unchanged, so when profile_document_select is missing, id holds
    // that id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the profile document path layout: a back icon and a path text inside a
 * LinearLayout root, with pathContainer naming that root. Inflate creates the layout and passes it
 * to bind. Bind finds the back icon, then the path text, and only then casts the root, so a
 * missing child is reported before a wrong root type.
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
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class ProfileDocumentPathBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ActiveIconView profileDocumentBack;

  @NonNull
  public final TextView profileDocumentPath;

  /**
   * Same object as root, kept as a separately named field.
   */
  @NonNull
  public final LinearLayout pathContainer;

  private ProfileDocumentPathBinding(@NonNull LinearLayout root,
      @NonNull ActiveIconView profileDocumentBack,
      @NonNull TextView profileDocumentPath,
      @NonNull LinearLayout pathContainer) {
    this.root = root;
    this.profileDocumentBack = profileDocumentBack;
    this.profileDocumentPath = profileDocumentPath;
    this.pathContainer = pathContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileDocumentPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDocumentPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_document_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDocumentPathBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.profile_document_back;
      ActiveIconView profileDocumentBack = ViewBindings.findChildViewById(rootView, id);
      if (profileDocumentBack == null) {
        break missingId;
      }

      // If profile_document_back was missing, this lookup never runs; only the first absent id
      // reaches the message.
      id = R.id.profile_document_path;
      TextView profileDocumentPath = ViewBindings.findChildViewById(rootView, id);
      if (profileDocumentPath == null) {
        break missingId;
      }

      LinearLayout pathContainer = (LinearLayout) rootView;

      return new ProfileDocumentPathBinding((LinearLayout) rootView, profileDocumentBack,
          profileDocumentPath, pathContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, so a missing path text gives a message ending in
    // id/profile_document_path after the package prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

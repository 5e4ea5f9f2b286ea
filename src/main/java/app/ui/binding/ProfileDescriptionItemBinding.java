/*
 * Binds the profile description row, a LinearLayout root with a single TextView found by the id
 * description_label; the inflate methods inflate the row layout and hand its root to bind.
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

public final class ProfileDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView descriptionLabel;

  private ProfileDescriptionItemBinding(@NonNull LinearLayout root,
      @NonNull TextView descriptionLabel) {
    this.root = root;
    this.descriptionLabel = descriptionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileDescriptionItemBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block has a single exit: a missing description_label breaks out
    // with id still set to it, and the code below turns that id into its resource name for the
    // exception.
    missingId: {
      id = R.id.description_label;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      // The root is not checked by id; a root that is not a LinearLayout throws ClassCastException
      // here.
      return new ProfileDescriptionItemBinding((LinearLayout) rootView, descriptionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileDescriptionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ProfileDescriptionItemBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done after inflation rather than by the inflater, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ProfileDescriptionItemBinding.bind(root);
  }
}

/*
 * Binds the email_compose_tag_item layout, whose LinearLayout root must contain a Button with id
 * tagItemButton. Both inflation paths end in bind, which returns the holder or throws a
 * NullPointerException naming the missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;

public final class EmailComposeTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button tagItemButton;

  private EmailComposeTagItemBinding(@NonNull LinearLayout root,
      @NonNull Button tagItemButton) {
    this.root = root;
    this.tagItemButton = tagItemButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmailComposeTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static EmailComposeTagItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. The view is added to it by hand below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.email_compose_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailComposeTagItemBinding bind(@NonNull View contentView) {
    int id;

    id = R.id.tagItemButton;
    // Returns null when no descendant has this id; a non-Button view under it throws
    // ClassCastException.
    Button tagItemButton = (Button)ViewBindings.findChildViewById(contentView, id);
    if(tagItemButton != null) {
        // The root cast runs only after the button is found. A non-LinearLayout root then throws
        // ClassCastException.
        return new EmailComposeTagItemBinding((LinearLayout)contentView, tagItemButton);
    }
    String resourceName = contentView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

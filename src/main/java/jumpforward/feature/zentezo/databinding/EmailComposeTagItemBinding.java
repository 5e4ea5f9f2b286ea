/*
 * Binds the one-button item layout. inflate creates the view and hands it to bind, which finds the
 * button by ID and returns a holder for the typed root and button, or throws when the button is
 * absent.
 */
package jumpforward.feature.zentezo.databinding;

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
  private final LinearLayout rootView;

  @NonNull
  public final Button tagItemButton;

  private EmailComposeTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button tagItemButton) {
    this.rootView = rootView;
    this.tagItemButton = tagItemButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailComposeTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the item is neither attached nor given layout parameters by
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailComposeTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters but attaches by hand, so the inflated view
    // rather than the parent reaches bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.email_compose_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailComposeTagItemBinding bind(@NonNull View rootView) {
    // With a single required view, one null check is enough and no labelled block is needed.
    int id = R.id.tagItemButton;
    Button tagItemButton = ViewBindings.findChildViewById(rootView, id);
    if (tagItemButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new EmailComposeTagItemBinding((LinearLayout) rootView, tagItemButton);
  }
}

/*
 * Wraps the schools_list_item layout, a RelativeLayout root with three text children, in a holder
 * whose itemLayout field is the root itself. bind checks high_school_county, high_school_location
 * and high_school_name in that order and throws naming the first that is missing; inflate and
 * inflateAndAttach inflate the layout and pass the result to bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

import me.grantland.widget.AutofitTextView;

public final class SchoolsListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView countyText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final AutofitTextView nameText;

  /**
   * Holds the same object as root, giving callers a public field for the view that getRoot also
   * returns.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  private SchoolsListItemBinding(@NonNull RelativeLayout root,
      @NonNull TextView countyText, @NonNull TextView locationText,
      @NonNull AutofitTextView nameText,
      @NonNull RelativeLayout itemLayout) {
    this.root = root;
    this.countyText = countyText;
    this.locationText = locationText;
    this.nameText = nameText;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SchoolsListItemBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found when falling through to the throw
    int id = R.id.high_school_county;
    TextView countyText = ViewBindings.findChildViewById(rootView, id);
    if (countyText != null) {
      id = R.id.high_school_location;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText != null) {
        id = R.id.high_school_name;
        // findChildViewById takes its return type from this assignment, so a view with this ID
        // that is not an AutofitTextView fails with ClassCastException.
        AutofitTextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText != null) {
          // Reached only after all three lookups succeed; the same rootView is cast twice, once
          // for itemLayout and once for root.
          RelativeLayout itemLayout = (RelativeLayout) rootView;

          return new SchoolsListItemBinding((RelativeLayout) rootView, countyText, locationText, nameText, itemLayout);
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static SchoolsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static SchoolsListItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params unless attachToParent is true, in which case it must be
    // non-null.
    View view = inflater.inflate(R.layout.schools_list_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}

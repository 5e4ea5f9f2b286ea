/*
 * Binds the form_library_list_item layout, a LinearLayout root with two TextView children. inflate
 * builds the view and delegates to bind, which finds both children by ID and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jumpforward.feature.workflow.R;

public final class FormLibraryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView formDescription;

  @NonNull
  public final TextView formName;

  private FormLibraryListItemBinding(@NonNull LinearLayout root,
      @NonNull TextView formDescription, @NonNull TextView formName) {
    this.root = root;
    this.formDescription = formDescription;
    this.formName = formName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FormLibraryListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormLibraryListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent lets the inflater give the root the parent's layout params, while
    // attaching stays under the caller's flag.
    View root = inflater.inflate(R.layout.form_library_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormLibraryListItemBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the error.
    int id;
    // Lookups run form_description and then form_name, so if both are missing only
    // form_description is reported.
    missingId: {
      id = R.id.form_description;
      TextView formDescription = ViewBindings.findChildViewById(rootView, id);
      if (formDescription == null) {
        break missingId;
      }

      id = R.id.form_name;
      TextView formName = ViewBindings.findChildViewById(rootView, id);
      if (formName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type in the layout fails at this cast.
      return new FormLibraryListItemBinding((LinearLayout) rootView, formDescription, formName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

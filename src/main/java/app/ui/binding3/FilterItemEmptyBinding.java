/*
 * Binds a filter item layout with a LinearLayout root and one EditText for the value. bind finds
 * the EditText by ID and throws a NullPointerException naming the ID when it is absent. inflate
 * creates the layout without attaching it, adds it to a parent if asked, and then binds it.
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;

public final class FilterItemEmptyBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText valueEditText;

  private FilterItemEmptyBinding(@NonNull LinearLayout root,
      @NonNull EditText valueEditText) {
    this.root = root;
    this.valueEditText = valueEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FilterItemEmptyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // With only one lookup, a break from this block always reports edit_item_value.
    missingId: {
      id = R.id.edit_item_value;
      EditText valueEditText = ViewFinder.findViewByIdRecursive(rootView, id);
      if (valueEditText == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a missing value view is reported before a
      // non-LinearLayout root fails the cast.
      return new FilterItemEmptyBinding((LinearLayout) rootView, valueEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FilterItemEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemEmptyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.filter_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the filter_list layout, a FrameLayout root with one required TextView child. inflate
 * builds the tree and passes its root to bind. bind looks up the child and either returns the
 * wrapper or throws, naming the missing id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class FilterListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView filterListItem;

  private FilterListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView filterListItem) {
    this.rootView = rootView;
    this.filterListItem = filterListItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned; the parent is
    // attached by hand just below.
    View root = inflater.inflate(R.layout.filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The child's id is filter_list_item1 while the field is filterListItem. A layout edit has
      // to keep that id for this lookup to succeed.
      id = R.id.filter_list_item1;
      TextView filterListItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterListItem == null) {
        break missingId;
      }

      // Reached only when the TextView was found. The root cast then requires a FrameLayout, and
      // any other root type throws ClassCastException.
      return new FilterListBinding((FrameLayout) rootView, filterListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

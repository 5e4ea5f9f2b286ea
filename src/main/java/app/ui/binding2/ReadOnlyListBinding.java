/*
 * Binds the activity_readonly_list layout: the LinearLayout root, also exposed as contentLayout,
 * and one ListView found by ID. inflate builds the tree and calls bind, which throws
 * NullPointerException with the list's resource name if the list is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;

public final class ReadOnlyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ListView readOnlyList;

  private ReadOnlyListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull ListView readOnlyList) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.readOnlyList = readOnlyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadOnlyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadOnlyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; an attach request needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_readonly_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadOnlyListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The cast precedes the lookup, so a non-LinearLayout root throws ClassCastException before
      // read_only_list is searched.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.read_only_list;
      // This is the only lookup, so any missing-view error from this class names read_only_list.
      ListView readOnlyList = ViewBindings.findChildViewById(rootView, id);
      if (readOnlyList == null) {
        break missingId;
      }

      return new ReadOnlyListBinding((LinearLayout) rootView, contentLayout, readOnlyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through the break above, with id equal to R.id.read_only_list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

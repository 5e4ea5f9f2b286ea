/*
 * Holds a typed reference to the single ListView in the activity_readonly_list layout, whose root
 * is a LinearLayout. inflate builds the tree and passes its root to bind. bind either wraps the
 * list or throws an exception naming its ID.
 */
package jumpforward.feature.zentezo.databinding;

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

public final class ActivityReadonlyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView readOnlyList;

  private ActivityReadonlyListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView readOnlyList) {
    this.rootView = rootView;
    this.readOnlyList = readOnlyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout; bind's cast guarantees the type.
    return rootView;
  }

  @NonNull
  public static ActivityReadonlyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadonlyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the layout root. A parent, if given, only supplies layout
    // params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_readonly_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadonlyListBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is needed, and a miss throws right away.
    int id = R.id.read_only_list;
    ListView readOnlyList = ViewBindings.findChildViewById(rootView, id);
    if (readOnlyList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a LinearLayout fails here with ClassCastException, even though the list
    // was found.
    return new ActivityReadonlyListBinding((LinearLayout) rootView, readOnlyList);
  }
}

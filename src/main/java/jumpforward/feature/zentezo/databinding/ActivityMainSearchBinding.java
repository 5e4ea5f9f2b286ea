/*
 * Holds typed references to the views of the activity_main_search layout, whose root is a
 * LinearLayout containing a FrameLayout and a ListView. inflate creates the tree and passes the
 * root to bind, which finds the two children by ID and throws an exception naming the first one
 * that is absent.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;

public final class ActivityMainSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mainSearchContainer;

  /**
   * Same object as rootView, so mainSearchLayout and getRoot() always return one view.
   */
  @NonNull
  public final LinearLayout mainSearchLayout;

  @NonNull
  public final ListView mainSearchList;

  private ActivityMainSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mainSearchContainer, @NonNull LinearLayout mainSearchLayout,
      @NonNull ListView mainSearchList) {
    this.rootView = rootView;
    this.mainSearchContainer = mainSearchContainer;
    this.mainSearchLayout = mainSearchLayout;
    this.mainSearchList = mainSearchList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root. attachToParent true needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_main_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.main_search_container;
      FrameLayout mainSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainSearchContainer == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by lookup, so it can never be the missing view.
      // A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout mainSearchLayout = (LinearLayout) rootView;

      id = R.id.main_search_list;
      ListView mainSearchList = ViewBindings.findChildViewById(rootView, id);
      if (mainSearchList == null) {
        break missingId;
      }

      return new ActivityMainSearchBinding((LinearLayout) rootView, mainSearchContainer,
          mainSearchLayout, mainSearchList);
    }
    // id still holds whichever of the two lookups failed; for example, a missing ListView yields a
    // message naming main_search_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

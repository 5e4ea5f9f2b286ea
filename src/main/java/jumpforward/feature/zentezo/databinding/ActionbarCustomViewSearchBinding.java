/*
 * View binding for a layout whose LinearLayout root holds one required SearchView. inflate creates
 * the view tree detached, optionally adds it to a parent, and then bind looks up the search view
 * by id. If that view is absent, bind throws NullPointerException naming the id.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;

public final class ActionbarCustomViewSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView customActionbarSearch;

  private ActionbarCustomViewSearchBinding(@NonNull LinearLayout rootView,
      @NonNull SearchView customActionbarSearch) {
    this.rootView = rootView;
    this.customActionbarSearch = customActionbarSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCustomViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarCustomViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards lets the parent supply layout params while
    // bind still receives the layout's own root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.actionbar_custom_view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarCustomViewSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_actionbar_search;
      SearchView customActionbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (customActionbarSearch == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new ActionbarCustomViewSearchBinding((LinearLayout) rootView, customActionbarSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

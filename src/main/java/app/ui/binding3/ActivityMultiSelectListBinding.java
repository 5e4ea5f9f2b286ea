/*
 * Wraps the multi-select list layout, whose root is a LinearLayout, and exposes the clear TextView
 * and the ListView as typed, non-null fields. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent if asked, and pass the root to bind. bind looks up the child
 * views and throws a NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;

public final class ActivityMultiSelectListBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as root, because bind casts the root view itself instead of looking it up by ID.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView multiSelectClear;

  @NonNull
  public final ListView multiSelectList;

  private ActivityMultiSelectListBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout container,
      @NonNull TextView multiSelectClear,
      @NonNull ListView multiSelectList) {
    this.root = root;
    this.container = container;
    this.multiSelectClear = multiSelectClear;
    this.multiSelectList = multiSelectList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMultiSelectListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // before a missing child is reported.
      LinearLayout container = (LinearLayout) rootView;

      id = R.IdRes.multi_select_clear;
      TextView multiSelectClear = ViewFinder.findViewByIdRecursive(rootView, id);
      if (multiSelectClear == null) {
        break missingId;
      }

      id = R.IdRes.multi_select_list;
      ListView multiSelectList = ViewFinder.findViewByIdRecursive(rootView, id);
      if (multiSelectList == null) {
        break missingId;
      }

      return new ActivityMultiSelectListBinding((LinearLayout) rootView, container, multiSelectClear, multiSelectList);
    }
    // Reached only through a break, so id holds the ID that failed; e.g. if the clear view exists
    // but the list does not, the message names multi_select_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMultiSelectListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiSelectListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed even when not attaching so the inflater can build the root's layout params
    // from it; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_multi_select_list, parent, false);
    // A true attachToParent needs a non-null parent, since parent is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

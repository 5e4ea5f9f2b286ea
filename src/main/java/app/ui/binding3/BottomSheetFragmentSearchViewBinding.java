/*
 * Binds the search bar layout. `inflate` builds the view tree from the layout resource and passes
 * its root to `bind`. `bind` looks up the query field and the clear icon by id and stores them,
 * with the root, in a holder whose fields never change. The root is also exposed as
 * `searchLayout`, so both fields point at the same view. If a child is missing, `bind` throws a
 * `NullPointerException` naming that id, so no holder is ever built with null fields.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class BottomSheetFragmentSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText queryText;

  @NonNull
  public final ActiveIconView clearIcon;

  @NonNull
  public final LinearLayout searchLayout;

  private BottomSheetFragmentSearchViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText queryText, @NonNull ActiveIconView clearIcon,
      @NonNull LinearLayout searchLayout) {
    this.rootView = rootView;
    this.queryText = queryText;
    this.clearIcon = clearIcon;
    this.searchLayout = searchLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The query field is looked up before the clear icon, so if both are absent the error names
   * `query_text`, because the block is left at the first null.
   */
  @NonNull
  public static BottomSheetFragmentSearchViewBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.query_text;
      EditText queryText = ViewBindings.findChildViewById(rootView, id);
      if (queryText == null) {
        break missingId;
      }

      id = R.id.search_clear;
      ActiveIconView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      // `ViewBindings.findChildViewById` searches the root's children, not the root itself, so the
      // root's own view is taken by casting. A root that is not a `LinearLayout` throws
      // `ClassCastException`.
      LinearLayout searchLayout = (LinearLayout) rootView;

      return new BottomSheetFragmentSearchViewBinding((LinearLayout) rootView, queryText, clearIcon, searchLayout);
    }
    // `getResourceName` returns the full resource name, so a missing clear icon gives a message
    // ending in `id/search_clear`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BottomSheetFragmentSearchViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentSearchViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing `parent` while telling the inflater not to attach lets the parent supply layout
    // parameters. Attaching happens afterwards through `addView`, so `parent` must be non-null
    // whenever `attachToParent` is true.
    View root = inflater.inflate(jumpforward.foundation.resources.R.layout.bottom_sheet_fragment_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

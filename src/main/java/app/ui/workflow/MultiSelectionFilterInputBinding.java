/*
 * Maps the multi_selection_filter_input layout to typed fields: a title row, a done action, a
 * select-all row with its own icon and title, a divider and a RecyclerView. inflate builds the
 * layout and hands the root to bind, which can also be called on an existing tree. bind looks up
 * nine required ids below the root in a fixed order and constructs the binding only if all of them
 * resolve. The first id that does not resolve is reported by resource name in a
 * NullPointerException.
 */
package app.ui.workflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.workflow.R;
import jumpforward.feature.workflow.R.ViewIds;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * ViewBinding for {@code R.layout.multi_selection_filter_input}.
 */
public final class MultiSelectionFilterInputBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView actionDone;

  @NonNull
  public final ActiveIconView closeIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView listView;

  /**
   * The select-all row is a LinearLayout container. selectItemIcon and selectItemTitle are found
   * by their own ids from the root, not read from this row's children.
   */
  @NonNull
  public final LinearLayout selectAll;

  @NonNull
  public final ActiveIconView selectItemIcon;

  @NonNull
  public final TextView selectItemTitle;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final LinearLayout titleView;

  private MultiSelectionFilterInputBinding(@NonNull LinearLayout root,
      @NonNull TextView actionDone, @NonNull ActiveIconView closeIcon,
      @NonNull View divider, @NonNull RecyclerView listView,
      @NonNull LinearLayout selectAll, @NonNull ActiveIconView selectItemIcon,
      @NonNull TextView selectItemTitle, @NonNull TextView titleLabel,
      @NonNull LinearLayout titleView) {
    this.root = root;
    this.actionDone = actionDone;
    this.closeIcon = closeIcon;
    this.divider = divider;
    this.listView = listView;
    this.selectAll = selectAll;
    this.selectItemIcon = selectItemIcon;
    this.selectItemTitle = selectItemTitle;
    this.titleLabel = titleLabel;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MultiSelectionFilterInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSelectionFilterInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated root. Attaching is done explicitly
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.multi_selection_filter_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSelectionFilterInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Nine checks run from action_done to title_view. A layout missing both select_item_icon and
    // title_label fails at select_item_icon, and only that id is reported.
    missingId: {
      id = ViewIds.action_done;
      TextView actionDone = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (actionDone == null) {
        break missingId;
      }

      id = ViewIds.close_icon;
      ActiveIconView closeIcon = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.divider;
      // The divider is taken as a plain View, so any widget type carrying that id satisfies the
      // check.
      View divider = ViewFinder.findViewByIdRecursive(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.list_view;
      RecyclerView listView = (RecyclerView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds.select_all;
      LinearLayout selectAll = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = ViewIds.select_item_icon;
      ActiveIconView selectItemIcon = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (selectItemIcon == null) {
        break missingId;
      }

      id = ViewIds.select_item_title;
      TextView selectItemTitle = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (selectItemTitle == null) {
        break missingId;
      }

      id = ViewIds.title_label;
      TextView titleLabel = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = ViewIds.title_view;
      LinearLayout titleView = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // All nine views exist at this point; the root itself must still be a LinearLayout, or this
      // cast throws ClassCastException.
      return new MultiSelectionFilterInputBinding((LinearLayout) rootView, actionDone, closeIcon,
          divider, listView, selectAll, selectItemIcon, selectItemTitle, titleLabel, titleView);
    }
    // getResourceName on the root's resources turns the held id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the single_selection_filter_input layout to typed fields for a title row, a done action, a
 * close icon, a divider and a RecyclerView list. inflate creates the view tree and calls bind on
 * its root. bind alone suits a root inflated elsewhere. Six ids are resolved below the root in
 * order, and the binding is built only when none is missing; otherwise a NullPointerException
 * names the first missing id. Unlike the multi-selection filter layout, there are no select-all
 * views to bind.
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
 * ViewBinding for {@code R.layout.single_selection_filter_input}.
 */
public final class SingleSelectionFilterInputBinding implements RootViewProvider {
  /**
   * getRoot returns this as a LinearLayout, matching the cast in bind.
   */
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

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final LinearLayout titleView;

  private SingleSelectionFilterInputBinding(@NonNull LinearLayout root,
      @NonNull TextView actionDone, @NonNull ActiveIconView closeIcon,
      @NonNull View divider, @NonNull RecyclerView listView,
      @NonNull TextView titleLabel, @NonNull LinearLayout titleView) {
    this.root = root;
    this.actionDone = actionDone;
    this.closeIcon = closeIcon;
    this.divider = divider;
    this.listView = listView;
    this.titleLabel = titleLabel;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingleSelectionFilterInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSelectionFilterInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call keeps attach false so the returned view is the layout root. addView then
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.single_selection_filter_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectionFilterInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run action_done, close_icon, divider, list_view, title_label, title_view. With
    // list_view and title_view both absent, the message names list_view.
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
      View divider = ViewFinder.findViewByIdRecursive(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.list_view;
      RecyclerView listView = (RecyclerView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (listView == null) {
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

      // The root cast throws ClassCastException for a non-LinearLayout root, even after all six
      // lookups succeed.
      return new SingleSelectionFilterInputBinding((LinearLayout) rootView, actionDone, closeIcon,
          divider, listView, titleLabel, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

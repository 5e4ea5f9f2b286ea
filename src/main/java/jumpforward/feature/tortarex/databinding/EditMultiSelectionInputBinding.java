/*
 * Binds the edit_multi_selection_input layout: a LinearLayout root holding two TextView actions,
 * an ActiveIconView close icon, a divider, a RecyclerView list, and a title LinearLayout with its
 * TextView label. inflate inflates the layout and defers to bind, which looks up all seven
 * children in a fixed order and builds the holder only when every one is present. Callers then
 * reach the children through the public final fields, while getRoot returns the LinearLayout that
 * was cast from the bound view.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class EditMultiSelectionInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionDone;

  @NonNull
  public final TextView clearSelect;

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

  private EditMultiSelectionInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionDone, @NonNull TextView clearSelect,
      @NonNull ActiveIconView closeIcon, @NonNull View divider, @NonNull RecyclerView listView,
      @NonNull TextView titleLabel, @NonNull LinearLayout titleView) {
    this.rootView = rootView;
    this.actionDone = actionDone;
    this.clearSelect = clearSelect;
    this.closeIcon = closeIcon;
    this.divider = divider;
    this.listView = listView;
    this.titleLabel = titleLabel;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditMultiSelectionInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditMultiSelectionInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false keeps the layout params from parent; the
    // view joins parent only through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.edit_multi_selection_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditMultiSelectionInputBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The seven lookups run in declaration order and the first null one breaks out, so if both
    // clear_select and list_view were absent the error would name clear_select only.
    missingId: {
      id = R.id.action_done;
      TextView actionDone = ViewBindings.findChildViewById(rootView, id);
      if (actionDone == null) {
        break missingId;
      }

      id = R.id.clear_select;
      TextView clearSelect = ViewBindings.findChildViewById(rootView, id);
      if (clearSelect == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ActiveIconView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.title_view;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new EditMultiSelectionInputBinding((LinearLayout) rootView, actionDone, clearSelect,
          closeIcon, divider, listView, titleLabel, titleView);
    }
    // getResourceName turns the stored int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

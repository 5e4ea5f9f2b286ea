/*
 * Holds typed references for the fragment_dialog_rename_file layout: a LinearLayout root, a done
 * TextView, an ActiveIconView, a RecyclerView, a title TextView and a title LinearLayout. Both
 * inflate methods build this tree and call bind. bind looks up the five children by id in a fixed
 * order and throws on the first one it cannot find. Fields are final and set only by the private
 * constructor.
 */
package app.ui.binding;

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
import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class RenameFileDialogBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionDone;

  @NonNull
  public final ActiveIconView closeIcon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final LinearLayout titleView;

  private RenameFileDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView actionDone,
      @NonNull ActiveIconView closeIcon, @NonNull RecyclerView list, @NonNull TextView titleLabel,
      @NonNull LinearLayout titleView) {
    this.rootView = rootView;
    this.actionDone = actionDone;
    this.closeIcon = closeIcon;
    this.list = list;
    this.titleLabel = titleLabel;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameFileDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each child lookup checks for null and breaks to the error code after this block. Five
    // lookups run when all succeed, and fewer when one fails, since the search stops at the first
    // miss.
    missingId: {
      id = R.ViewIds.action_done;
      TextView actionDone = ViewFinder.findViewByIdRecursive(rootView, id);
      if (actionDone == null) {
        break missingId;
      }

      id = R.ViewIds.close_icon;
      ActiveIconView closeIcon = ViewFinder.findViewByIdRecursive(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.ViewIds.list;
      RecyclerView list = ViewFinder.findViewByIdRecursive(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.ViewIds.title_label;
      TextView titleLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.ViewIds.title_view;
      LinearLayout titleView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Only after every lookup succeeds is the root cast to LinearLayout. Another root type
      // throws ClassCastException here.
      return new RenameFileDialogBinding((LinearLayout) rootView, actionDone, closeIcon, list,
          titleLabel, titleView);
    }
    // id still holds the lookup that failed. For example, a missing close_icon gives a message
    // ending in close_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RenameFileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameFileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attaching is done below under attachToParent, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_dialog_rename_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Wraps the timeline_list_view layout so callers get typed references to its seven child views in
 * one step. The inflate overloads build the view tree from the layout and hand its root to bind.
 * bind looks up each child by id in a fixed order and creates the binding only when every lookup
 * succeeds. A missing child ends bind with a NullPointerException naming the first absent id in
 * that order, and each field points into the same tree that getRoot returns.
 */
package jumpforward.foundation.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class TimelineListViewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActiveIconView emptyIcon;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView timelineView;

  private TimelineListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActiveIconView emptyIcon, @NonNull TextView emptyLabel,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView listView,
      @NonNull FrameLayout progressBar, @NonNull Button retryButton,
      @NonNull TextView timelineView) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyLabel = emptyLabel;
    this.emptyView = emptyView;
    this.listView = listView;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.timelineView = timelineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to generate layout params from, so the root
    // comes back detached and without them until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that fit it, and
    // attaching is left to the next step. Passing attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.timeline_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineListViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this block, id still holds the one that failed. For example, if only empty_label is absent,
    // the message names empty_label rather than empty_icon.
    missingId: {
      id = R.id.empty_icon;
      ActiveIconView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_label;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.timeline_view;
      TextView timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException here, after all children were found.
      return new TimelineListViewBinding((ConstraintLayout) rootView, emptyIcon, emptyLabel,
          emptyView, listView, progressBar, retryButton, timelineView);
    }
    // Turns the numeric id into its resource name of the form package:id/entry, so the error says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

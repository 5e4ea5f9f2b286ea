/*
 * Binds timeline_list_view, a ConstraintLayout holding a RecyclerView, an empty-state group of
 * icon, label and container, a FrameLayout progress indicator, a retry button and a timeline text
 * view. inflate creates the tree, and bind finds all seven children by ID before building the
 * binding, so a returned binding has every field set. The binding sets no visibility or content
 * itself; callers drive those through the fields.
 */
package app.ui.binding3;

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
import jumpforward.foundation.resources.R.IdRes;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class TimelineListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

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

  private TimelineListViewBinding(@NonNull ConstraintLayout root,
      @NonNull ActiveIconView emptyIcon, @NonNull TextView emptyLabel,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView listView,
      @NonNull FrameLayout progressBar, @NonNull Button retryButton,
      @NonNull TextView timelineView) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static TimelineListViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each of the seven lookups, so breaking out leaves it naming the first
    // view that was not found. When several are missing, the fixed order starting at empty_icon
    // decides which one is reported.
    missingId: {
      id = IdRes.empty_icon;
      ActiveIconView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = IdRes.empty_label;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = IdRes.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = IdRes.list_view;
      // The declared type sets the cast. A view with this ID that is not a RecyclerView throws
      // ClassCastException instead of the missing-view error.
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = IdRes.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = IdRes.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = IdRes.timeline_view;
      TextView timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven children are found, so a wrong
      // root type fails here.
      return new TimelineListViewBinding((ConstraintLayout) rootView, emptyIcon, emptyLabel,
          emptyView, listView, progressBar, retryButton, timelineView);
    }
    // Only a break reaches here. getResourceName converts the ID to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TimelineListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved into layout parameters until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the ConstraintLayout root is returned for bind. Here the
    // parent only supplies layout parameters, and addView attaches the root afterwards when
    // requested.
    View root = inflater.inflate(R.layout.timeline_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Wraps the views of the audit_list_view layout so callers reach its empty-state, list, progress,
 * retry and timeline widgets through typed fields instead of repeated lookups. inflate delegates
 * to inflateAndAttach, which inflates the layout, adds it to a parent if asked, and passes the
 * inflated tree to bind. bind looks up each required child by id and builds the binding only when
 * all of them are present. Otherwise it throws, naming the first id it could not find. The fields
 * are final, so a binding keeps referring to the tree it was built from.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class AuditListViewBinding implements RootViewProvider {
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

  /**
   * Private so that instances come only from bind, once every view is known to be non-null.
   */
  private AuditListViewBinding(@NonNull ConstraintLayout root,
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
  public static AuditListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static AuditListViewBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can supply layout params without the
    // inflater adding the view; the add happens below, and a non-null parent is needed only then.
    View root = inflater.inflate(R.layout.audit_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditListViewBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id so the error can name it.
    int id;
    // Lookups run in a fixed order and id is reassigned before each one, so after a break it holds
    // the id of the first view that was not found; for example, if empty_icon and empty_label are
    // found but empty_view is not, the error names the empty_view resource.
    missingId: {
      id = R.ViewIds.empty_icon;
      ActiveIconView emptyIcon = ViewFinder.findViewByIdRecursive(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.ViewIds.empty_label;
      TextView emptyLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.ViewIds.empty_view;
      LinearLayout emptyView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.ViewIds.list_view;
      RecyclerView listView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.ViewIds.progressBar;
      FrameLayout progressBar = ViewFinder.findViewByIdRecursive(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.retry_button;
      Button retryButton = ViewFinder.findViewByIdRecursive(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.ViewIds.timeline_view;
      TextView timelineView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      // A root whose type is not ConstraintLayout fails this cast with a ClassCastException.
      return new AuditListViewBinding((ConstraintLayout) rootView, emptyIcon, emptyLabel, emptyView,
          listView, progressBar, retryButton, timelineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.ui.binding;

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

/**
 * Holds the views of audit_list_view: list, empty state, progress, retry and timeline. All seven
 * children and the ConstraintLayout root must exist or bind throws.
 */
public final class AuditListViewBinding implements RootViewProvider {
  @bottomCardData.NeverNull
  private final ConstraintLayout root;

  @bottomCardData.NeverNull
  public final ActiveIconView emptyIcon;

  @bottomCardData.NeverNull
  public final TextView emptyLabel;

  @bottomCardData.NeverNull
  public final LinearLayout emptyView;

  @bottomCardData.NeverNull
  public final RecyclerView listView;

  @bottomCardData.NeverNull
  public final FrameLayout progressBar;

  @bottomCardData.NeverNull
  public final Button retryButton;

  @bottomCardData.NeverNull
  public final TextView timelineView;

  private AuditListViewBinding(@bottomCardData.NeverNull ConstraintLayout root,
      @bottomCardData.NeverNull ActiveIconView emptyIcon, @bottomCardData.NeverNull TextView emptyLabel,
      @bottomCardData.NeverNull LinearLayout emptyView, @bottomCardData.NeverNull RecyclerView listView,
      @bottomCardData.NeverNull FrameLayout progressBar, @bottomCardData.NeverNull Button retryButton,
      @bottomCardData.NeverNull TextView timelineView) {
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
  @bottomCardData.NeverNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @bottomCardData.NeverNull
  public static AuditListViewBinding inflate(@bottomCardData.NeverNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params for a container.
    return inflateAndAttach(inflater, null, false);
  }

  @bottomCardData.NeverNull
  public static AuditListViewBinding inflateAndAttach(@bottomCardData.NeverNull LayoutInflater inflater,
      @bottomCardData.MaybeNull ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done below so that root,
    // not parent, is what gets bound.
    View root = inflater.inflate(R.layout.audit_list_view, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @bottomCardData.NeverNull
  public static AuditListViewBinding bind(@bottomCardData.NeverNull View rootView) {
    // On a missing view, leave the block with its id so the error can name it.
    int id;
    // Only the first missing id in this order is reported. A layout lacking several views names
    // just the earliest.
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

      // This id is camelCase, unlike its neighbours. The layout must keep the spelling progressBar
      // for this lookup to resolve.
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

      // The cast runs last. A root that is not a ConstraintLayout throws ClassCastException even
      // when every child view exists.
      return new AuditListViewBinding((ConstraintLayout) rootView, emptyIcon, emptyLabel, emptyView,
          listView, progressBar, retryButton, timelineView);
    }
    // getResourceName throws Resources.NotFoundException if id is unknown to these resources, and
    // that exception replaces the one below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

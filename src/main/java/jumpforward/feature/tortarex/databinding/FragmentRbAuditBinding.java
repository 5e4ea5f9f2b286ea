/*
 * Binds the fragment_rb_audit layout: a NestedScrollView root holding two LinearLayouts, a
 * RecyclerView, a ConstraintLayout and a plain View, all reached through final public fields.
 * Instances come from inflate or bind. Both end in bind, which checks every required child before
 * calling the private constructor, so no partly filled instance can exist. Nothing is cached or
 * shared between instances.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class FragmentRbAuditBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout auditsEmptyView;

  @NonNull
  public final RecyclerView auditsListView;

  @NonNull
  public final ConstraintLayout auditsView;

  @NonNull
  public final LinearLayout rbAuditHeader;

  /**
   * Declared as View rather than a subclass, so any view type under timeline_view is accepted.
   */
  @NonNull
  public final View timelineView;

  private FragmentRbAuditBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout auditsEmptyView, @NonNull RecyclerView auditsListView,
      @NonNull ConstraintLayout auditsView, @NonNull LinearLayout rbAuditHeader,
      @NonNull View timelineView) {
    this.rootView = rootView;
    this.auditsEmptyView = auditsEmptyView;
    this.auditsListView = auditsListView;
    this.auditsView = auditsView;
    this.rbAuditHeader = rbAuditHeader;
    this.timelineView = timelineView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRbAuditBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload for callers that attach the root themselves; no parent supplies
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRbAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rb_audit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRbAuditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.audits_empty_view;
      LinearLayout auditsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (auditsEmptyView == null) {
        break missingId;
      }

      id = R.id.audits_list_view;
      RecyclerView auditsListView = ViewBindings.findChildViewById(rootView, id);
      if (auditsListView == null) {
        break missingId;
      }

      id = R.id.audits_view;
      ConstraintLayout auditsView = ViewBindings.findChildViewById(rootView, id);
      if (auditsView == null) {
        break missingId;
      }

      id = R.id.rb_audit_header;
      LinearLayout rbAuditHeader = ViewBindings.findChildViewById(rootView, id);
      if (rbAuditHeader == null) {
        break missingId;
      }

      id = R.id.timeline_view;
      View timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      // The cast runs only after all five children are found. A layout whose root is not a
      // NestedScrollView therefore fails here with ClassCastException rather than with the
      // missing-view error.
      return new FragmentRbAuditBinding((NestedScrollView) rootView, auditsEmptyView,
          auditsListView, auditsView, rbAuditHeader, timelineView);
    }
    // getResourceName turns the id left by the failed lookup into its full package:type/entry
    // name, so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose root is a NestedScrollView containing a LinearLayout, a RecyclerView, a
 * ConstraintLayout, a header LinearLayout and a plain View. inflate creates the tree and passes
 * its root to bind. bind finds the five children by id in a fixed order and casts the root last.
 * The first id not found ends the search with a NullPointerException carrying that id's resource
 * name.
 */
package app.ui.binding;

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
  @NonNull private final NestedScrollView root;

  @NonNull public final LinearLayout auditsEmptyView;

  @NonNull public final RecyclerView auditsListView;

  @NonNull public final ConstraintLayout auditsView;

  @NonNull public final LinearLayout rbAuditHeader;

  /**
   * Typed as plain View, so any view class under timeline_view satisfies the lookup. Callers get
   * only View methods unless they cast.
   */
  @NonNull public final View timelineView;

  private FragmentRbAuditBinding(@NonNull NestedScrollView root,
      @NonNull LinearLayout auditsEmptyView, @NonNull RecyclerView auditsListView,
      @NonNull ConstraintLayout auditsView, @NonNull LinearLayout rbAuditHeader,
      @NonNull View timelineView) {
    this.root = root;
    this.auditsEmptyView = auditsEmptyView;
    this.auditsListView = auditsListView;
    this.auditsView = auditsView;
    this.rbAuditHeader = rbAuditHeader;
    this.timelineView = timelineView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRbAuditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRbAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the returned root, not the parent, reaches bind. addView then runs
    // only when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rb_audit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRbAuditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audits_empty_view;
      LinearLayout auditsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (auditsEmptyView == null) {
        break missingId;
      }

      id = R.id.audits_list_view;
      // If the view with this id is not a RecyclerView, the assignment throws ClassCastException
      // rather than the missing-id NullPointerException.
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

      // rootView must be a NestedScrollView. The cast runs only after all five children were
      // found, so a wrong root class is reported after a missing child would have been.
      return new FragmentRbAuditBinding((NestedScrollView) rootView, auditsEmptyView,
          auditsListView, auditsView, rbAuditHeader, timelineView);
    }
    // Only the first missing id in lookup order is reported; for example, when both audits_view
    // and timeline_view are absent, the message names audits_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

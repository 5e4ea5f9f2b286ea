/*
 * Binds the audit_list_view layout, whose ConstraintLayout root holds seven children: a
 * RecyclerView list, a FrameLayout under the progressBar id, a retry Button, a timeline TextView,
 * and an empty state made of a LinearLayout, an icon and a label. inflate builds the layout and
 * passes its root to bind, and bind can also be called on an existing tree. bind looks up the
 * seven ids in a fixed order and throws a NullPointerException naming the first one missing, so
 * every field of a returned instance is non-null. Nothing here changes visibility; the binding
 * only exposes the views.
 */
package jumpforward.feature.tortarex.databinding;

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

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class AuditListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActiveIconView emptyIcon;

  @NonNull
  public final TextView emptyLabel;

  /**
   * emptyIcon and emptyLabel are looked up from the root like every other field, not through this
   * container.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView listView;

  /**
   * The view under R.id.progressBar must be a FrameLayout or a subclass, or bind throws
   * ClassCastException when assigning it.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView timelineView;

  private AuditListViewBinding(@NonNull ConstraintLayout rootView,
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
  public static AuditListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root; attaching is done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.audit_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditListViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // Worked case: if the layout lacks retry_button, the first five lookups succeed, id is left at
    // R.id.retry_button, and the error names that resource, so timeline_view is never checked.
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new AuditListViewBinding((ConstraintLayout) rootView, emptyIcon, emptyLabel, emptyView,
          listView, progressBar, retryButton, timelineView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

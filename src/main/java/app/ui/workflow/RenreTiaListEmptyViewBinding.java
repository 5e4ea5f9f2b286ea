/*
 * Binds the form_inbox_list_empty_view layout, exposing its top LinearLayout, both as the root and
 * as container, plus one required icon view. bind casts the root first and then looks up the icon
 * by id. If the icon is absent, it throws a NullPointerException naming that id. The inflate
 * overloads inflate the layout and delegate to bind.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jumpforward.feature.workflow.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * Layout binding for layout form_inbox_list_empty_view.
 */
public final class RenreTiaListEmptyViewBinding implements ViewBinding {
  /**
   * Holds the same LinearLayout as container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Root view itself, with no id lookup of its own.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ActiveIconView noTicketIcon;

  /**
   * Only bind constructs this, passing the root for both rootView and container.
   */
  private RenreTiaListEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container,
      @NonNull ActiveIconView noTicketIcon) {
    this.rootView = rootView;
    this.container = container;
    this.noTicketIcon = noTicketIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenreTiaListEmptyViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static RenreTiaListEmptyViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view for bind.
    View root = inflater.inflate(R.layout.form_inbox_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * One lookup only. If no view under the root has the id no_ticket_Icon, the block is left and
   * the message names it.
   */
  @NonNull
  public static RenreTiaListEmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block when the required view is missing; id then names it.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before id is set.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.no_ticket_Icon;
      // A view with this id but not an ActiveIconView fails the assignment with
      // ClassCastException.
      ActiveIconView noTicketIcon = ViewBindings.findChildViewById(rootView, id);
      if (noTicketIcon == null) {
        break missingId;
      }

      // The same root object fills both the root and container slots.
      return new RenreTiaListEmptyViewBinding(container, container, noTicketIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

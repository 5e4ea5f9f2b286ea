/*
 * Binds the form_library_list_empty_view layout, whose LinearLayout root also serves as
 * contentLayout, plus one ActiveIconView child. inflate creates the view and passes it to bind,
 * which needs only the icon lookup to succeed before it builds the binding; a missing icon raises
 * a NullPointerException naming its ID.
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

public final class FormLibraryListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ActiveIconView noTicketIcon;

  private FormLibraryListEmptyViewBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout contentLayout,
      @NonNull ActiveIconView noTicketIcon) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.noTicketIcon = noTicketIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FormLibraryListEmptyViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormLibraryListEmptyViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done through addView, so
    // attachToParent true must not be combined with a null parent.
    View root = inflater.inflate(R.layout.form_library_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormLibraryListEmptyViewBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the error.
    int id;
    missingId: {
      // contentLayout is the root itself, not a looked-up child, so it can never be reported
      // missing; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;
      id = R.id.no_ticket_Icon;
      ActiveIconView noTicketIcon = ViewBindings.findChildViewById(rootView, id);
      if (noTicketIcon == null) {
        break missingId;
      }

      return new FormLibraryListEmptyViewBinding((LinearLayout) rootView, contentLayout,
          noTicketIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

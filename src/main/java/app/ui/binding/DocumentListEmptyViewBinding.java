/*
 * Binds the empty-state layout for a document list. inflate creates the view tree from
 * document_list_empty_view, and bind resolves the required icon and exposes both the root and the
 * icon. If the icon cannot be found, bind throws instead of returning a partial binding.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;


import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class DocumentListEmptyViewBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ActiveIconView noTicketIcon;

  private DocumentListEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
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
  public static DocumentListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.document_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentListEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming exactly the view that was missing.
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.no_ticket_Icon;
      ActiveIconView noTicketIcon = (ActiveIconView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (noTicketIcon == null) {
        break missingId;
      }

      return new DocumentListEmptyViewBinding((LinearLayout) rootView, container, noTicketIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

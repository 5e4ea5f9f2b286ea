/*
 * Binds the ticket request information screen. The views are a header view, a JFScrollView, an
 * info container LinearLayout, a last-updated text, a DordeTraButtonsGroupView for operation
 * buttons and a progress FrameLayout, all under a LinearLayout root. inflate builds the tree, and
 * bind resolves six children by id in a fixed order, throwing a NullPointerException that names
 * the first absent one. rootLayout is not looked up; it is the root itself, so rootLayout and
 * getRoot() return the same view.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.feature.dordetra.views.common.DordeTraButtonsGroupView;
import jumpforward.feature.dordetra.views.requestinformation.RequestInformationHeaderView;
import jumpforward.foundation.resources.widget.JFScrollView;

public final class TicketRequestInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JFScrollView infoScrollView;

  @NonNull
  public final LinearLayout infoViewContainer;

  @NonNull
  public final TextView lastUpdated;

  /**
   * Shares its object with rootView rather than being a separate child view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final DordeTraButtonsGroupView operationButtonView;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final RequestInformationHeaderView requestInfoHeader;

  private TicketRequestInformationBinding(@NonNull LinearLayout rootView,
      @NonNull JFScrollView infoScrollView, @NonNull LinearLayout infoViewContainer,
      @NonNull TextView lastUpdated, @NonNull LinearLayout rootLayout,
      @NonNull DordeTraButtonsGroupView operationButtonView, @NonNull FrameLayout progressBar,
      @NonNull RequestInformationHeaderView requestInfoHeader) {
    this.rootView = rootView;
    this.infoScrollView = infoScrollView;
    this.infoViewContainer = infoViewContainer;
    this.lastUpdated = lastUpdated;
    this.rootLayout = rootLayout;
    this.operationButtonView = operationButtonView;
    this.progressBar = progressBar;
    this.requestInfoHeader = requestInfoHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketRequestInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketRequestInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true, so the returned
    // binding always wraps this screen's root.
    View root = inflater.inflate(R.layout.activity_ticket_request_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketRequestInformationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // If info_scroll_view, info_view_container or last_updated is absent, the break happens before
    // the root cast below. In that case the missing-view error is raised rather than a
    // ClassCastException for a wrong root type.
    missingId: {
      id = R.id.info_scroll_view;
      JFScrollView infoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (infoScrollView == null) {
        break missingId;
      }

      id = R.id.info_view_container;
      LinearLayout infoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoViewContainer == null) {
        break missingId;
      }

      id = R.id.last_updated;
      TextView lastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdated == null) {
        break missingId;
      }

      // The cast sits between the third and fourth lookups. A wrong root type is reported only
      // when the first three children were all found.
      LinearLayout rootLayout = (LinearLayout) rootView;
      id = R.id.operation_button_view;
      DordeTraButtonsGroupView operationButtonView = ViewBindings.findChildViewById(rootView, id);
      if (operationButtonView == null) {
        break missingId;
      }

      // The id constant here is progressBar, while the detail screen binding uses progress_bar, so
      // the two layouts name their progress views differently.
      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.request_info_header;
      RequestInformationHeaderView requestInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (requestInfoHeader == null) {
        break missingId;
      }

      // rootView is cast again here, so the first and fifth arguments are the same LinearLayout.
      return new TicketRequestInformationBinding((LinearLayout) rootView, infoScrollView,
          infoViewContainer, lastUpdated, rootLayout, operationButtonView, progressBar,
          requestInfoHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

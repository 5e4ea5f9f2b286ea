/*
 * Gives typed access to the compliance_ticket_requests layout: a LinearLayout root and three
 * children, two LinearLayouts and a label TextView. Both inflate methods create the tree from that
 * layout and hand it to bind. bind resolves each child by id in a fixed order and throws on the
 * first gap. The constructor is private, so bind is the only way to get an instance, and a
 * returned instance never holds a null view.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;

public final class ComplianceTicketRequestsBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addTicketRequests;

  @NonNull
  public final TextView logTicketRequestsLabel;

  @NonNull
  public final LinearLayout viewTicketRequests;

  private ComplianceTicketRequestsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addTicketRequests, @NonNull TextView logTicketRequestsLabel,
      @NonNull LinearLayout viewTicketRequests) {
    this.rootView = rootView;
    this.addTicketRequests = addTicketRequests;
    this.logTicketRequestsLabel = logTicketRequestsLabel;
    this.viewTicketRequests = viewTicketRequests;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplianceTicketRequestsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null result from any lookup breaks to the code after this block. The id variable still
    // holds that failed lookup's id, which is how the exception names the missing view.
    missingId: {
      id = R.ViewIds.add_ticket_requests;
      LinearLayout addTicketRequests = ViewFinder.findViewByIdRecursive(rootView, id);
      if (addTicketRequests == null) {
        break missingId;
      }

      id = R.ViewIds.log_ticket_requests_label;
      TextView logTicketRequestsLabel = ViewFinder.findViewByIdRecursive(rootView, id);
      if (logTicketRequestsLabel == null) {
        break missingId;
      }

      id = R.ViewIds.view_ticket_requests;
      LinearLayout viewTicketRequests = ViewFinder.findViewByIdRecursive(rootView, id);
      if (viewTicketRequests == null) {
        break missingId;
      }

      // The root itself is not looked up by id; it is cast, and a root of another type throws
      // ClassCastException here.
      return new ComplianceTicketRequestsBinding((LinearLayout) rootView, addTicketRequests,
          logTicketRequestsLabel, viewTicketRequests);
    }
    // Reached only through a break, so id is always one of the three child ids. For example, if
    // view_ticket_requests is absent, the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ComplianceTicketRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the new view has no parent and no layout params
    // taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplianceTicketRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; it is applied by hand below, so parent must be
    // non-null whenever it is true.
    View root = inflater.inflate(R.layout.compliance_ticket_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds layout comp_tickets_windows_header_view: inflate creates the tree and passes its root to
 * bind, which finds the sport_name TextView and the tickets_info RelativeLayout by id and wraps
 * them with the root in a binding. A missing child ends bind with a NullPointerException naming
 * its id, so a returned binding always has both fields set.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class DordeTraWindowsHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sportName;

  @NonNull
  public final RelativeLayout ticketsInfo;

  private DordeTraWindowsHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sportName, @NonNull RelativeLayout ticketsInfo) {
    this.rootView = rootView;
    this.sportName = sportName;
    this.ticketsInfo = ticketsInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraWindowsHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraWindowsHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout's own root; attaching, when asked,
    // is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.comp_tickets_windows_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraWindowsHeaderViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.sport_name;
      TextView sportName = ViewBindings.findChildViewById(rootView, id);
      if (sportName == null) {
        break missingId;
      }

      id = R.id.tickets_info;
      RelativeLayout ticketsInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups, so a root of another type
      // throws ClassCastException only when both children exist.
      return new DordeTraWindowsHeaderViewBinding((LinearLayout) rootView, sportName,
          ticketsInfo);
    }
    // Only reached through a break; id names the first missing child, and sport_name is checked
    // before tickets_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

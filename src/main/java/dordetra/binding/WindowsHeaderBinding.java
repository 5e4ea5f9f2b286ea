/*
 * Binds the windows header layout: a LinearLayout root with a TextView at sport_name and a
 * RelativeLayout at tickets_info. inflate creates the view tree and forwards its root to bind.
 * bind resolves both children in order and builds the binding only when each is found.
 */
package dordetra.binding;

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

public final class WindowsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView sportName;

  /**
   * Typed as RelativeLayout. Another container class at tickets_info would fail the cast inside
   * bind.
   */
  @NonNull
  public final RelativeLayout ticketsInfo;

  private WindowsHeaderBinding(@NonNull LinearLayout rootLayout, @NonNull TextView sportName,
      @NonNull RelativeLayout ticketsInfo) {
    this.rootLayout = rootLayout;
    this.sportName = sportName;
    this.ticketsInfo = ticketsInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WindowsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the header root, not the parent, is returned. A non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.comp_tickets_windows_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowsHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // If sport_name is missing, id holds it at the break and tickets_info is never searched.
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

      // Throws a ClassCastException when the root view is not a LinearLayout.
      return new WindowsHeaderBinding((LinearLayout) rootView, sportName, ticketsInfo);
    }
    // Converts the id still held from the failed lookup into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a row layout that holds a SwitchButton and a title TextView under a LinearLayout root.
 * inflate builds the tree, and bind resolves both ids, the switch first and then the title.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;

import jumpforward.feature.dordetra.R;

public final class TicketsInfoSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView title;

  private TicketsInfoSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton switchButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.switchButton = switchButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsInfoSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsInfoSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens by hand below, so
    // a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.comp_tickets_info_switch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsInfoSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // Reached only when switchButton was found, so if both views are absent the message names
      // switchButton, not title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root fails here with a ClassCastException.
      return new TicketsInfoSwitchBinding((LinearLayout) rootView, switchButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the comp_tickets_info_label_view layout, exposing its title and value text views on a
 * LinearLayout root; inflate builds it and bind resolves title then value, throwing
 * NullPointerException naming the first absent id.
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

import jumpforward.feature.dordetra.R;

public final class InfoLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private InfoLabelBinding(@NonNull LinearLayout root, @NonNull TextView title,
      @NonNull TextView value) {
    this.root = root;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * If title is missing the value lookup never runs, so a layout lacking both views reports only
   * title.
   */
  @NonNull
  public static InfoLabelBinding bind(@NonNull View view) {
    TextView title;
    TextView value;
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.title;
      title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.value;
      value = ViewBindings.findChildViewById(view, id);
      if (value == null) {
        break missingId;
      }
      // The cast needs the bound view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new InfoLabelBinding((LinearLayout) view, title, value);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InfoLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself; the parent, if any, only supplies layout
    // params until the explicit addView below.
    View root = inflater.inflate(R.layout.comp_tickets_info_label_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

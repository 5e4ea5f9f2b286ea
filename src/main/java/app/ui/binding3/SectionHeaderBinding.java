/*
 * Wraps the section_header layout, a LinearLayout with one TextView child, in a holder exposing
 * that child as titleText. bind finds section_title below the given root and throws if it is
 * absent; inflate and inflateAndAttach inflate the layout and delegate to bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView titleText;

  private SectionHeaderBinding(@NonNull LinearLayout root,
      @NonNull TextView titleText) {
    this.root = root;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.section_title;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    // Only one child is required, so a single check replaces the nested chain; the message names
    // section_title by its full resource name.
    if (titleText == null) {
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The LinearLayout cast happens after the lookup, so a missing title is reported ahead of a
    // wrong root type.
    return new SectionHeaderBinding((LinearLayout) rootView, titleText);
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.section_header, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}

/*
 * Binds the contact_picker_section_header layout: a LinearLayout root with two TextViews,
 * sectionTitle and sectionSubTitle. inflate builds the layout and passes its root to bind, and
 * bind can also be called on an existing tree. bind requires both children and throws a
 * NullPointerException naming the first missing id.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class ContactPickerSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sectionSubTitle;

  @NonNull
  public final TextView sectionTitle;

  private ContactPickerSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sectionSubTitle, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionSubTitle = sectionSubTitle;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactPickerSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactPickerSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than the parent; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.contact_picker_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactPickerSectionHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // The subtitle is checked before the title, so if both are missing the error names
    // section_sub_title.
    missingId: {
      id = R.id.section_sub_title;
      TextView sectionSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionSubTitle == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ContactPickerSectionHeaderBinding((LinearLayout) rootView, sectionSubTitle,
          sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

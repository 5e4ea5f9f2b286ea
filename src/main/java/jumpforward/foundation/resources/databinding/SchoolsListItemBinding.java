/*
 * Binds the schools_list_item layout to typed fields. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind looks up three child views by id and wraps them, with
 * the root, in an immutable binding. bind can also be called on a root that is already inflated.
 * The root must be a RelativeLayout and every looked-up id must be present; otherwise construction
 * fails with an exception instead of returning a partial binding.
 */
package jumpforward.foundation.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

import me.grantland.widget.AutofitTextView;

public final class SchoolsListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView highSchoolCounty;

  @NonNull
  public final TextView highSchoolLocation;

  @NonNull
  public final AutofitTextView highSchoolName;

  /**
   * Holds the same RelativeLayout as rootView, because bind assigns the root to it rather than
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout schoolInfoLayout;

  private SchoolsListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView highSchoolCounty, @NonNull TextView highSchoolLocation,
      @NonNull AutofitTextView highSchoolName, @NonNull RelativeLayout schoolInfoLayout) {
    this.rootView = rootView;
    this.highSchoolCounty = highSchoolCounty;
    this.highSchoolLocation = highSchoolLocation;
    this.highSchoolName = highSchoolName;
    this.schoolInfoLayout = schoolInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching happens below,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.schools_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolsListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Ids are checked in this order. If both high_school_county and high_school_name are absent,
      // the message names high_school_county.
      id = R.id.high_school_county;
      TextView highSchoolCounty = ViewBindings.findChildViewById(rootView, id);
      if (highSchoolCounty == null) {
        break missingId;
      }

      id = R.id.high_school_location;
      TextView highSchoolLocation = ViewBindings.findChildViewById(rootView, id);
      if (highSchoolLocation == null) {
        break missingId;
      }

      id = R.id.high_school_name;
      AutofitTextView highSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (highSchoolName == null) {
        break missingId;
      }

      // The root itself fills this field. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout schoolInfoLayout = (RelativeLayout) rootView;

      return new SchoolsListItemBinding((RelativeLayout) rootView, highSchoolCounty,
          highSchoolLocation, highSchoolName, schoolInfoLayout);
    }
    // This is reached only through a break. getResourceName turns the stored int into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the select_list_item layout, a RelativeLayout root holding a CheckBox and an
 * AutofitTextView label. inflate creates the view tree from the layout resource, optionally adds
 * it to a parent, and delegates to bind. bind finds both children by id and wraps them with the
 * root. Both children must be present and the root must be a RelativeLayout. bind throws
 * otherwise, so a returned binding has every field set.
 */
package jumpforward.foundation.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

import me.grantland.widget.AutofitTextView;

public final class SelectListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox selectItemChecked;

  @NonNull
  public final AutofitTextView selectItemLabel;

  private SelectListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox selectItemChecked, @NonNull AutofitTextView selectItemLabel) {
    this.rootView = rootView;
    this.selectItemChecked = selectItemChecked;
    this.selectItemLabel = selectItemLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The root stays detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false only sizes the root for that parent. Any
    // attaching is done by the addView call that follows.
    View root = inflater.inflate(R.layout.select_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // The checkbox is looked up before the label, so if both are absent the exception names
      // select_item_checked.
      id = R.id.select_item_checked;
      CheckBox selectItemChecked = ViewBindings.findChildViewById(rootView, id);
      if (selectItemChecked == null) {
        break missingId;
      }

      id = R.id.select_item_label;
      AutofitTextView selectItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectItemLabel == null) {
        break missingId;
      }

      // A root of any other class throws ClassCastException at this cast.
      return new SelectListItemBinding((RelativeLayout) rootView, selectItemChecked,
          selectItemLabel);
    }
    // The id here is whichever lookup failed last before the break, resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

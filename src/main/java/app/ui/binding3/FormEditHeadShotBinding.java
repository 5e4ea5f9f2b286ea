/*
 * Binds the headshot editing row. `inflate` builds the layout and passes its `LinearLayout` root
 * to `bind`. `bind` finds the headshot frame, the edit icon and the rounded image by id and keeps
 * them in a final holder. All three must be present: the first absent one stops `bind` with a
 * `NullPointerException` naming its resource, so callers can use every field without null checks.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class FormEditHeadShotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout headShotLayout;

  @NonNull
  public final ActiveIconView editIcon;

  @NonNull
  public final RoundedImageView itemValueView;

  private FormEditHeadShotBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout headShotLayout,
      @NonNull ActiveIconView editIcon,
      @NonNull RoundedImageView itemValueView) {
    this.rootView = rootView;
    this.headShotLayout = headShotLayout;
    this.editIcon = editIcon;
    this.itemValueView = itemValueView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups go frame, icon, image. If `edit_icon` and `edit_item_value` are both missing, only
   * `edit_icon` is reported, because the block is left at the first null.
   */
  @NonNull
  public static FormEditHeadShotBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.edit_head_shot;
      FrameLayout headShotLayout = ViewBindings.findChildViewById(rootView, id);
      if (headShotLayout == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ActiveIconView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.edit_item_value;
      RoundedImageView itemValueView = ViewBindings.findChildViewById(rootView, id);
      if (itemValueView == null) {
        break missingId;
      }

      // The root is cast rather than found by id, because the child lookup does not match the root
      // view. A root that is not a `LinearLayout` throws `ClassCastException`.
      return new FormEditHeadShotBinding((LinearLayout) rootView, headShotLayout, editIcon, itemValueView);
    }
    // For a missing image, the message ends with the resource name `id/edit_item_value`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FormEditHeadShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormEditHeadShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets `parent` for layout parameters but never attaches. Attaching is done by
    // `addView` only when asked, and that call requires a non-null `parent`.
    View root = inflater.inflate(jumpforward.foundation.resources.R.layout.form_edit_head_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Holds typed references to the four child views of the select_list_image_item layout, whose root
 * is a RelativeLayout. Both inflate overloads end in bind, and bind can also be called on a view
 * that is already inflated. bind looks up each child by id in a fixed order and throws on the
 * first one it cannot find, so a constructed binding never holds a null view.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.zentezo.R;

import me.grantland.widget.AutofitTextView;

public final class SelectListImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox selectItemChecked;

  @NonNull
  public final AutofitTextView selectItemDescription;

  @NonNull
  public final AutofitTextView selectItemLabel;

  @NonNull
  public final RoundedImageView selectItemThumbnail;

  /**
   * Private, so bind is the only place that creates an instance, and it does so only after every
   * lookup has succeeded.
   */
  private SelectListImageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox selectItemChecked, @NonNull AutofitTextView selectItemDescription,
      @NonNull AutofitTextView selectItemLabel, @NonNull RoundedImageView selectItemThumbnail) {
    this.rootView = rootView;
    this.selectItemChecked = selectItemChecked;
    this.selectItemDescription = selectItemDescription;
    this.selectItemLabel = selectItemLabel;
    this.selectItemThumbnail = selectItemThumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left
   * unattached.
   */
  @NonNull
  public static SelectListImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, and the root is added by hand
   * afterwards. Passing parent still lets the inflater build layout params for the root. When
   * attachToParent is true, parent must be non-null, or addView throws.
   */
  @NonNull
  public static SelectListImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_list_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectListImageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block to the single error path below. Because
    // id is reassigned before every lookup, it holds the id that failed: if the label is absent,
    // id is R.id.select_item_label when the break happens.
    missingId: {
      id = R.id.select_item_checked;
      CheckBox selectItemChecked = ViewBindings.findChildViewById(rootView, id);
      if (selectItemChecked == null) {
        break missingId;
      }

      id = R.id.select_item_description;
      AutofitTextView selectItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (selectItemDescription == null) {
        break missingId;
      }

      id = R.id.select_item_label;
      AutofitTextView selectItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectItemLabel == null) {
        break missingId;
      }

      id = R.id.select_item_thumbnail;
      RoundedImageView selectItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (selectItemThumbnail == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other view type throws
      // ClassCastException here instead of the missing-view error.
      return new SelectListImageItemBinding((RelativeLayout) rootView, selectItemChecked,
          selectItemDescription, selectItemLabel, selectItemThumbnail);
    }
    // getResourceName turns the numeric id into its resource name so that the message names the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

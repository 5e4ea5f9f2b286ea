/*
 * Binds the filter_view_category layout: a LinearLayout root holding a title row with label, item
 * count and arrow icon, plus a RecyclerView for the fields. inflate builds the tree and passes the
 * root to bind. bind looks up five children by id, and the root also serves as the container
 * field, so one view is stored twice. An instance is returned only when all lookups succeed;
 * otherwise bind throws, naming the first missing id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class FilterViewCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActiveIconView categoryArrow;

  @NonNull
  public final TextView categoryEditItemCount;

  /**
   * This is the same object as the private root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final LinearLayout categoryTitleContainer;

  @NonNull
  public final RecyclerView fieldList;

  /**
   * bind passes the root view both as rootView and as container, so the two fields always refer to
   * one LinearLayout.
   */
  private FilterViewCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ActiveIconView categoryArrow,
      @NonNull TextView categoryEditItemCount,
      @NonNull LinearLayout container, @NonNull TextView categoryLabel,
      @NonNull LinearLayout categoryTitleContainer,
      @NonNull RecyclerView fieldList) {
    this.rootView = rootView;
    this.categoryArrow = categoryArrow;
    this.categoryEditItemCount = categoryEditItemCount;
    this.container = container;
    this.categoryLabel = categoryLabel;
    this.categoryTitleContainer = categoryTitleContainer;
    this.fieldList = fieldList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterViewCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterViewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned and handed to bind; the optional attach
    // follows as a separate step.
    View root = inflater.inflate(R.layout.filter_view_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterViewCategoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.category_arrow;
      ActiveIconView categoryArrow = (ActiveIconView) ViewBindings.findChildViewById(rootView, id);
      if (categoryArrow == null) {
        break missingId;
      }

      id = R.id.category_edit_item_count;
      TextView categoryEditItemCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryEditItemCount == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup and cannot be missing. The cast
      // runs after the first two lookups, so a root that is not a LinearLayout throws
      // ClassCastException only if category_arrow and category_edit_item_count were found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.category_label;
      TextView categoryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.category_title_container;
      LinearLayout categoryTitleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleContainer == null) {
        break missingId;
      }

      id = R.id.field_list;
      // fieldList must be an androidx RecyclerView; a platform list view under this id would fail
      // at this cast.
      RecyclerView fieldList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (fieldList == null) {
        break missingId;
      }

      // container appears twice on purpose, once as the root and once as the container field.
      return new FilterViewCategoryBinding(container, categoryArrow, categoryEditItemCount, container, categoryLabel, categoryTitleContainer, fieldList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

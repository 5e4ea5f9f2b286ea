/*
 * Binds the select_list_item_readonly_repeating_fields layout, which has a RelativeLayout root
 * holding a label, a title and an action icon. Both inflate overloads funnel into bind, which
 * resolves the three children by id and builds the binding only when all are present. It shares
 * the label and action icon ids with the plain read-only item, but it looks up a title view in
 * place of a checked icon.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

import me.grantland.widget.AutofitTextView;

public final class SelectListItemReadonlyRepeatingFieldsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutofitTextView selectItemReadonlyLabel;

  @NonNull
  public final AutofitTextView selectItemReadonlyTitle;

  @NonNull
  public final ActiveIconView singleSelectListActionIcon;

  /**
   * Reached only from bind, after all three lookups have succeeded.
   */
  private SelectListItemReadonlyRepeatingFieldsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutofitTextView selectItemReadonlyLabel,
      @NonNull AutofitTextView selectItemReadonlyTitle,
      @NonNull ActiveIconView singleSelectListActionIcon) {
    this.rootView = rootView;
    this.selectItemReadonlyLabel = selectItemReadonlyLabel;
    this.selectItemReadonlyTitle = selectItemReadonlyTitle;
    this.singleSelectListActionIcon = singleSelectListActionIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and parentless; the caller must add the root to a container itself.
   */
  @NonNull
  public static SelectListItemReadonlyRepeatingFieldsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, so the caller's flag is honoured by a separate
   * addView call. With attachToParent true and a null parent, that call throws.
   */
  @NonNull
  public static SelectListItemReadonlyRepeatingFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_list_item_readonly_repeating_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectListItemReadonlyRepeatingFieldsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block gives every lookup one shared failure exit. The last value written to id
    // is the one that failed: a layout lacking only the title breaks with id set to
    // R.id.select_item_readonly_title.
    missingId: {
      id = R.id.select_item_readonly_label;
      AutofitTextView selectItemReadonlyLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectItemReadonlyLabel == null) {
        break missingId;
      }

      id = R.id.select_item_readonly_title;
      AutofitTextView selectItemReadonlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectItemReadonlyTitle == null) {
        break missingId;
      }

      id = R.id.single_select_list_ActionIcon;
      ActiveIconView singleSelectListActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (singleSelectListActionIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new SelectListItemReadonlyRepeatingFieldsBinding((RelativeLayout) rootView,
          selectItemReadonlyLabel, selectItemReadonlyTitle, singleSelectListActionIcon);
    }
    // Resolves the failed numeric id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

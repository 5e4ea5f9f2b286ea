/*
 * Binds the select_list_item_readonly layout: a RelativeLayout root with two ActiveIconView
 * children and one AutofitTextView label. The inflate overloads inflate the layout and pass the
 * root to bind. bind finds the three children by id, in the order checked icon, label, action
 * icon, and either returns a binding that holds all of them or throws a NullPointerException
 * naming the first id it did not find.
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

public final class SelectListItemReadonlyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActiveIconView selectItemReadonlyChecked;

  @NonNull
  public final AutofitTextView selectItemReadonlyLabel;

  @NonNull
  public final ActiveIconView singleSelectListActionIcon;

  /**
   * Only bind calls this, so each field it sets is already known to be non-null.
   */
  private SelectListItemReadonlyBinding(@NonNull RelativeLayout rootView,
      @NonNull ActiveIconView selectItemReadonlyChecked,
      @NonNull AutofitTextView selectItemReadonlyLabel,
      @NonNull ActiveIconView singleSelectListActionIcon) {
    this.rootView = rootView;
    this.selectItemReadonlyChecked = selectItemReadonlyChecked;
    this.selectItemReadonlyLabel = selectItemReadonlyLabel;
    this.singleSelectListActionIcon = singleSelectListActionIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates without a parent and without attaching.
   */
  @NonNull
  public static SelectListItemReadonlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached during inflation. When attachToParent is true, it is added through
   * parent.addView after inflation, which needs a non-null parent.
   */
  @NonNull
  public static SelectListItemReadonlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_list_item_readonly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectListItemReadonlyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving the labeled block early skips the return and reaches the throw. At that point id
    // still holds the id of the view that was not found, for example
    // R.id.single_select_list_ActionIcon when only the action icon is missing.
    missingId: {
      id = R.id.select_item_readonly_checked;
      ActiveIconView selectItemReadonlyChecked = ViewBindings.findChildViewById(rootView, id);
      if (selectItemReadonlyChecked == null) {
        break missingId;
      }

      id = R.id.select_item_readonly_label;
      AutofitTextView selectItemReadonlyLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectItemReadonlyLabel == null) {
        break missingId;
      }

      id = R.id.single_select_list_ActionIcon;
      ActiveIconView singleSelectListActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (singleSelectListActionIcon == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout assumes the layout's top element is one; a different
      // root type fails with ClassCastException.
      return new SelectListItemReadonlyBinding((RelativeLayout) rootView,
          selectItemReadonlyChecked, selectItemReadonlyLabel, singleSelectListActionIcon);
    }
    // The id is resolved to its resource name so that the exception text says which child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

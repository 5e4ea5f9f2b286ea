/*
 * Binds the activity_single_select_list layout: a LinearLayout root, exposed also as
 * contentLayout, a ListView and an ActiveIconView. inflate builds the tree and delegates to bind.
 * bind casts the root, then looks up the list and the action icon in that order, throwing
 * NullPointerException with the resource name of the first one absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class SingleSelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ListView singleSelectList;

  @NonNull
  public final ActiveIconView singleSelectListActionIcon;

  private SingleSelectListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ListView singleSelectList,
      @NonNull ActiveIconView singleSelectListActionIcon) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.singleSelectList = singleSelectList;
    this.singleSelectListActionIcon = singleSelectListActionIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and the addView below needs a non-null parent when
    // attaching.
    View root = inflater.inflate(R.layout.activity_single_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a non-LinearLayout root throws ClassCastException
      // before single_select_list is searched.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.single_select_list;
      ListView singleSelectList = ViewBindings.findChildViewById(rootView, id);
      if (singleSelectList == null) {
        break missingId;
      }

      // Searched only after single_select_list was found; if the list is missing, this icon is
      // never checked.
      id = R.id.single_select_list_ActionIcon;
      ActiveIconView singleSelectListActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (singleSelectListActionIcon == null) {
        break missingId;
      }

      return new SingleSelectListBinding((LinearLayout) rootView, contentLayout, singleSelectList,
          singleSelectListActionIcon);
    }
    // Example: with single_select_list present but the action icon absent, id is
    // R.id.single_select_list_ActionIcon and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

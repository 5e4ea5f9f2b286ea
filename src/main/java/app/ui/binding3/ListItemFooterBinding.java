/*
 * Binds list_item_footer, a RelativeLayout holding a details TextView and a circular indeterminate
 * progress bar from the material design views library. inflate builds the tree, and bind finds the
 * two children by ID, failing with the first missing ID named. The root is exposed both through
 * getRoot and through the container field.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.R.IdRes;

public final class ListItemFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView footerListDetails;

  @NonNull
  public final ProgressBarCircularIndeterminate footerListProgress;

  /**
   * The same RelativeLayout as root, cast from rootView in bind.
   */
  @NonNull
  public final RelativeLayout container;

  private ListItemFooterBinding(@NonNull RelativeLayout root, @NonNull TextView footerListDetails,
      @NonNull ProgressBarCircularIndeterminate footerListProgress,
      @NonNull RelativeLayout container) {
    this.root = root;
    this.footerListDetails = footerListDetails;
    this.footerListProgress = footerListProgress;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Both lookups set id first, so a break leaves the failing ID for the message below.
    // footerListDetails is checked before footerListProgress.
    missingId: {
      id = IdRes.footerListDetails;
      TextView footerListDetails = ViewBindings.findChildViewById(rootView, id);
      if (footerListDetails == null) {
        break missingId;
      }

      id = IdRes.footerListProgress;
      ProgressBarCircularIndeterminate footerListProgress = ViewBindings.findChildViewById(rootView, id);
      if (footerListProgress == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup. A root of another class throws
      // ClassCastException here, after both children were found.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ListItemFooterBinding((RelativeLayout) rootView, footerListDetails,
          footerListProgress, container);
    }
    // Only reached by a break. The resource name makes the exception identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout root comes back for bind. A given parent still
    // supplies layout parameters, and addView is called only if requested.
    View root = inflater.inflate(R.layout.list_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds list_item_footer, whose root is a RelativeLayout that is also exposed as listFooterLayout.
 * bind looks up footerListDetails and then footerListProgress beneath the root. The first one
 * missing makes bind throw a NullPointerException with its resource name. Otherwise the two views
 * and the root go into final fields.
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

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.foundation.resources.R;

public final class ListItemFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView footerListDetails;

  @NonNull
  public final ProgressBarCircularIndeterminate footerListProgress;

  /**
   * The same object that getRoot returns, taken by cast because findChildViewById never matches
   * the root it is given.
   */
  @NonNull
  public final RelativeLayout listFooterLayout;

  private ListItemFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView footerListDetails,
      @NonNull ProgressBarCircularIndeterminate footerListProgress,
      @NonNull RelativeLayout listFooterLayout) {
    this.rootView = rootView;
    this.footerListDetails = footerListDetails;
    this.footerListProgress = footerListProgress;
    this.listFooterLayout = listFooterLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; parent only decides the layout params here.
    View root = inflater.inflate(R.layout.list_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFooterBinding bind(@NonNull View rootView) {
    int id;
    // Example: if footerListDetails is found and footerListProgress is not, id is
    // R.id.footerListProgress when the break runs, and that name is reported.
    missingId: {
      id = R.id.footerListDetails;
      TextView footerListDetails = ViewBindings.findChildViewById(rootView, id);
      if (footerListDetails == null) {
        break missingId;
      }

      id = R.id.footerListProgress;
      ProgressBarCircularIndeterminate footerListProgress = ViewBindings.findChildViewById(rootView, id);
      if (footerListProgress == null) {
        break missingId;
      }

      // No id is set for this step because a cast cannot break out of the block; a wrong root type
      // throws ClassCastException instead.
      RelativeLayout listFooterLayout = (RelativeLayout) rootView;

      return new ListItemFooterBinding((RelativeLayout) rootView, footerListDetails,
          footerListProgress, listFooterLayout);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the setting_view layout, or takes an existing view, and looks up its four child views
 * by ID with a recursive search. The children are exposed as public typed fields next to the
 * LinearLayout root. Binding throws an exception naming the first missing ID, so a layout that
 * lacks one of these views fails at bind time.
 */
package app.setting.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import jumpforward.feature.setting.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class SettingViewBinding implements RootViewProvider {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ActiveIconView nextIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private SettingViewBinding(@NonNull LinearLayout root, @NonNull ActiveIconView nextIcon,
      @NonNull TextView statusText, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.root = root;
    this.nextIcon = nextIcon;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand when attachToParent is true; a null
    // parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID for the error message.
    int id;
    // The lookups run in the order next, status, subtitle, title, and the first failure stops
    // them; for example, if nextIcon is found but statusText is not, the block is left with id set
    // to setting_status and the last two lookups never run.
    missingId: {
      id = R.Ids.setting_next;
      ActiveIconView nextIcon = ViewFinder.findViewByIdRecursive(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.Ids.setting_status;
      TextView statusText = ViewFinder.findViewByIdRecursive(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.Ids.setting_subtitle;
      TextView subtitleText = ViewFinder.findViewByIdRecursive(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.Ids.setting_title;
      TextView titleText = ViewFinder.findViewByIdRecursive(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed, and the cast fails if the layout
      // root is not a LinearLayout.
      return new SettingViewBinding((LinearLayout) rootView, nextIcon, statusText, subtitleText,
          titleText);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

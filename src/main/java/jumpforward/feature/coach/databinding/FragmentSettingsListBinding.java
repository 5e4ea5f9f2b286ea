/*
 * Inflates or wraps the settings list layout and exposes its RelativeLayout root, a ListView and a
 * circular progress indicator as typed fields. Both inflate overloads end in bind, which looks up
 * each child by ID. If any child is missing, bind throws an exception naming that ID, so a
 * returned binding holds every view.
 */
package jumpforward.feature.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.coach.R;

public final class FragmentSettingsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvSettings;

  @NonNull
  public final ProgressBarCircularIndeterminate settingsProgress;

  /**
   * Private, so instances come only from bind, after every child lookup has returned a non-null
   * view.
   */
  private FragmentSettingsListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView lvSettings,
      @NonNull ProgressBarCircularIndeterminate settingsProgress) {
    this.rootView = rootView;
    this.lvSettings = lvSettings;
    this.settingsProgress = settingsProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the parent supply layout params, and the inflated
    // root, not the parent, is returned for bind; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each ID is stored in id before its lookup, so breaking out on a null leaves id set to the
    // missing view's ID for the message below.
    missingId: {
      id = R.id.lv_settings;
      ListView lvSettings = ViewBindings.findChildViewById(rootView, id);
      if (lvSettings == null) {
        break missingId;
      }

      id = R.id.settingsProgress;
      ProgressBarCircularIndeterminate settingsProgress = ViewBindings.findChildViewById(rootView, id);
      if (settingsProgress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FragmentSettingsListBinding((RelativeLayout) rootView, lvSettings,
          settingsProgress);
    }
    // getResourceName turns the numeric ID into its full resource name so the message identifies
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the two views of the fragment_settings_list layout, a ListView and a circular progress
 * indicator, together with the RelativeLayout root. Either inflate overload inflates the layout
 * and passes its root to bind. bind looks up both ids and returns a binding only when both exist,
 * so neither field is ever null on a returned object.
 */
package app.setting.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.setting.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class FragmentSettingsListBinding implements RootViewProvider {
  /**
   * bind casts the root to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView settingsList;

  @NonNull
  public final ProgressBarCircularIndeterminate settingsProgress;

  private FragmentSettingsListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView settingsList,
      @NonNull ProgressBarCircularIndeterminate settingsProgress) {
    this.rootView = rootView;
    this.settingsList = settingsList;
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
    // attachToRoot stays false so the returned view is this layout's own root; attaching, if asked
    // for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsListBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first required view that is missing.
    int id;
    // lv_settings is checked first, so if both ids are missing the exception names lv_settings.
    missingId: {
      id = R.Ids.lv_settings;
      ListView settingsList = (ListView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (settingsList == null) {
        break missingId;
      }

      id = R.Ids.settingsProgress;
      // A view with this id but another class throws a ClassCastException here.
      ProgressBarCircularIndeterminate settingsProgress = (ProgressBarCircularIndeterminate) ViewFinder.findViewByIdRecursive(rootView, id);
      if (settingsProgress == null) {
        break missingId;
      }

      return new FragmentSettingsListBinding((RelativeLayout) rootView, settingsList,
          settingsProgress);
    }
    // Converts the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_settings_new layout: a FrameLayout root holding a
 * RecyclerView and a circular progress indicator. inflate builds the view tree and hands its root
 * to bind. bind looks up both children and returns a binding only when both are present; otherwise
 * it throws, naming the first missing id.
 */
package app.setting.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.setting.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class FragmentSettingsNewBinding implements RootViewProvider {
  /**
   * The root must be a FrameLayout, since bind casts to it and throws a ClassCastException
   * otherwise.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBarCircularIndeterminate progress;

  private FragmentSettingsNewBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull ProgressBarCircularIndeterminate progress) {
    this.rootView = rootView;
    this.list = list;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the returned view is this layout's root,
    // because attachToRoot is false.
    View root = inflater.inflate(R.layout.fragment_settings_new, parent, false);
    // Attaching needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsNewBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first required view that is missing.
    int id;
    // list is checked before progress, so when both are missing the exception reports list.
    missingId: {
      id = R.Ids.list;
      RecyclerView list = (RecyclerView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.Ids.progress;
      ProgressBarCircularIndeterminate progress = (ProgressBarCircularIndeterminate) ViewFinder.findViewByIdRecursive(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Runs only when both lookups succeeded.
      return new FragmentSettingsNewBinding((FrameLayout) rootView, list, progress);
    }
    // The resource name makes the message point at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the school selection fragment layout under a ConstraintLayout root: a title label and
 * close icon, a RecyclerView list, an empty-state text, a FrameLayout progress area, and two
 * buttons to save as current or as previous. Inflate builds the layout and hands it to bind. Bind
 * searches ten ids in a fixed order and builds the holder only when every one is found. Otherwise
 * it throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class SelectSchoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as plain View, so any widget may sit under bottom_view without a cast failure.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final LinearLayout buttonView;

  @NonNull
  public final ActiveIconView closeIcon;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView listView;

  /**
   * A FrameLayout here, unlike the ProgressBar bound under the same id name in the edit-club
   * binding; the type must match this layout's view.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final Button saveAsCurrent;

  @NonNull
  public final Button saveAsPrevious;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final FrameLayout titleView;

  private SelectSchoolBinding(@NonNull ConstraintLayout root,
      @NonNull View bottomView, @NonNull LinearLayout buttonView,
      @NonNull ActiveIconView closeIcon, @NonNull TextView emptyView,
      @NonNull RecyclerView listView,
      @NonNull FrameLayout progressBar, @NonNull Button saveAsCurrent,
      @NonNull Button saveAsPrevious, @NonNull TextView titleLabel,
      @NonNull FrameLayout titleView) {
    this.root = root;
    this.bottomView = bottomView;
    this.buttonView = buttonView;
    this.closeIcon = closeIcon;
    this.emptyView = emptyView;
    this.listView = listView;
    this.progressBar = progressBar;
    this.saveAsCurrent = saveAsCurrent;
    this.saveAsPrevious = saveAsPrevious;
    this.titleLabel = titleLabel;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent, for callers that set it as content or add it
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSchoolBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.button_view;
      LinearLayout buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ActiveIconView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // empty_view must be a TextView in this layout; any other view type under this id makes the
      // assignment throw ClassCastException.
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The two save buttons are looked up separately, so a layout with only one of them fails
      // binding at the other.
      id = R.id.save_as_current;
      Button saveAsCurrent = ViewBindings.findChildViewById(rootView, id);
      if (saveAsCurrent == null) {
        break missingId;
      }

      id = R.id.save_as_previous;
      Button saveAsPrevious = ViewBindings.findChildViewById(rootView, id);
      if (saveAsPrevious == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.title_view;
      FrameLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Ten lookups must all succeed before this return. For example, with title_view alone
      // absent, nine views are found and the message names title_view.
      return new SelectSchoolBinding((ConstraintLayout) rootView, bottomView, buttonView, closeIcon,
          emptyView, listView, progressBar, saveAsCurrent, saveAsPrevious, titleLabel, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

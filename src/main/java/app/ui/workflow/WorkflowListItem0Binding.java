/*
 * Binds the workflow_list_item0 layout to its LinearLayout root and six children: an
 * AvatarImageView, a LinearLayout, an ActiveIconView and three TextViews. Both inflate methods
 * create the view and pass it to bind, which resolves the children by ID in a fixed order. It
 * builds the binding only when all six are found, and otherwise throws a NullPointerException
 * naming the first missing ID.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jumpforward.feature.workflow.R;
import jumpforward.foundation.resources.widget.ActiveIconView;
import jumpforward.foundation.resources.widget.avatar.image.AvatarImageView;

public final class WorkflowListItem0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Typed as AvatarImageView here, while SkeletonWorkflowListItemBinding accepts any View under
   * the same avatar ID.
   */
  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final LinearLayout selectAreaLayout;

  @NonNull
  public final ActiveIconView selectIndicator;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private WorkflowListItem0Binding(@NonNull LinearLayout root,
      @NonNull AvatarImageView avatar,
      @NonNull LinearLayout selectAreaLayout,
      @NonNull ActiveIconView selectIndicator,
      @NonNull TextView summary, @NonNull TextView time,
      @NonNull TextView title) {
    this.root = root;
    this.avatar = avatar;
    this.selectAreaLayout = selectAreaLayout;
    this.selectIndicator = selectIndicator;
    this.summary = summary;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WorkflowListItem0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkflowListItem0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.workflow_list_item0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkflowListItem0Binding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the error.
    int id;
    // Example: if summary and time are both missing, the avatar, select_area_layout and
    // select_indicator lookups pass, the break happens with id set to R.id.summary, and only
    // summary is named in the error.
    missingId: {
      id = R.id.avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.select_area_layout;
      LinearLayout selectAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAreaLayout == null) {
        break missingId;
      }

      id = R.id.select_indicator;
      // Here select_indicator is an ActiveIconView, while RenreTiaListItemBinding types the same
      // ID as a FrameLayout. The type depends on the layout being bound.
      ActiveIconView selectIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectIndicator == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after every lookup has passed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new WorkflowListItem0Binding((LinearLayout) rootView, avatar, selectAreaLayout,
          selectIndicator, summary, time, title);
    }
    // getResourceName turns the numeric ID into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the form_inbox_list_item layout, whose root is a FrameLayout, to fourteen typed children:
 * eight TextViews, three ActiveIconViews, two LinearLayouts and one FrameLayout. Both inflate
 * methods create the view and pass it to bind, and bind can also be used on a view inflated
 * elsewhere. bind resolves every child by ID in a fixed order and constructs the binding only when
 * all fourteen are present; otherwise it throws a NullPointerException naming the first missing
 * ID. Each field is final and set once by the private constructor.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jumpforward.feature.workflow.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class RenreTiaListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final LinearLayout dueDateAlert;

  @NonNull
  public final ActiveIconView dueDateAlertIcon;

  @NonNull
  public final TextView dueDateAlertNear;

  @NonNull
  public final TextView relatedTo;

  @NonNull
  public final ActiveIconView selectIcon;

  @NonNull
  public final FrameLayout selectIndicator;

  @NonNull
  public final TextView sport;

  @NonNull
  public final ActiveIconView statusIcon;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusType;

  @NonNull
  public final TextView stepName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView workflow;

  private RenreTiaListItemBinding(@NonNull FrameLayout root,
      @NonNull TextView dueDate, @NonNull LinearLayout dueDateAlert,
      @NonNull ActiveIconView dueDateAlertIcon,
      @NonNull TextView dueDateAlertNear,
      @NonNull TextView relatedTo,
      @NonNull ActiveIconView selectIcon,
      @NonNull FrameLayout selectIndicator, @NonNull TextView sport,
      @NonNull ActiveIconView statusIcon,
      @NonNull LinearLayout statusLayout,
      @NonNull TextView statusType, @NonNull TextView stepName,
      @NonNull TextView title, @NonNull TextView workflow) {
    this.root = root;
    this.dueDate = dueDate;
    this.dueDateAlert = dueDateAlert;
    this.dueDateAlertIcon = dueDateAlertIcon;
    this.dueDateAlertNear = dueDateAlertNear;
    this.relatedTo = relatedTo;
    this.selectIcon = selectIcon;
    this.selectIndicator = selectIndicator;
    this.sport = sport;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
    this.statusType = statusType;
    this.stepName = stepName;
    this.title = title;
    this.workflow = workflow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RenreTiaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenreTiaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when the caller asks for attachment, the code below calls
    // addView itself, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.form_inbox_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenreTiaListItemBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the error.
    int id;
    // id is reassigned before each search, so after a break it names exactly the lookup that
    // failed, and all lookups after it are skipped.
    missingId: {
      id = R.id.due_date;
      TextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.due_date_alert;
      // findChildViewById is generic and returns the view as the declared type, so if the layout
      // gives this ID a different widget class, the assignment throws ClassCastException rather
      // than returning null.
      LinearLayout dueDateAlert = ViewBindings.findChildViewById(rootView, id);
      if (dueDateAlert == null) {
        break missingId;
      }

      id = R.id.due_date_alert_icon;
      ActiveIconView dueDateAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (dueDateAlertIcon == null) {
        break missingId;
      }

      id = R.id.due_date_alert_near;
      TextView dueDateAlertNear = ViewBindings.findChildViewById(rootView, id);
      if (dueDateAlertNear == null) {
        break missingId;
      }

      id = R.id.related_to;
      TextView relatedTo = ViewBindings.findChildViewById(rootView, id);
      if (relatedTo == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ActiveIconView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.select_indicator;
      FrameLayout selectIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectIndicator == null) {
        break missingId;
      }

      id = R.id.sport;
      TextView sport = ViewBindings.findChildViewById(rootView, id);
      if (sport == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ActiveIconView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_type;
      TextView statusType = ViewBindings.findChildViewById(rootView, id);
      if (statusType == null) {
        break missingId;
      }

      id = R.id.step_name;
      TextView stepName = ViewBindings.findChildViewById(rootView, id);
      if (stepName == null) {
        break missingId;
      }

      // The search is done inside rootView, so the same title ID used in other layouts does not
      // interfere.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.workflow;
      TextView workflow = ViewBindings.findChildViewById(rootView, id);
      if (workflow == null) {
        break missingId;
      }

      // Every child lookup has passed by this point; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new RenreTiaListItemBinding((FrameLayout) rootView, dueDate, dueDateAlert,
          dueDateAlertIcon, dueDateAlertNear, relatedTo, selectIcon, selectIndicator, sport,
          statusIcon, statusLayout, statusType, stepName, title, workflow);
    }
    // Example: if only status_icon is missing, the first eight lookups succeed, id holds
    // R.id.status_icon at the break, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

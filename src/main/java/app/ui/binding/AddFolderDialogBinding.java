package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

/** A view binding class for the layout <code>fragment_dialog_add_folder.xml</code>. */
public final class AddFolderDialogBinding implements ViewBinding {
  /** The root view of this binding class, which is always a {@link LinearLayout} instance. */
  @NonNull private final LinearLayout container;
  /** The view of type {@link TextView} with ID `action_done`. */
  @NonNull public final TextView actionDone;
  /** The view of type {@link ActiveIconView} with ID `close_icon`. */
  @NonNull public final ActiveIconView closeIcon;
  /** The view of type {@link TextView} with ID `error_hint`. */
  @NonNull public final TextView errorHint;
  /** The view of type {@link EditText} with ID `folder_name`. */
  @NonNull public final EditText folderName;
  /** The view of type {@link ActiveIconView} with ID `folder_name_clear`. */
  @NonNull public final ActiveIconView folderNameClear;
  /** The view of type {@link LinearLayout} with ID `folder_name_container`. */
  @NonNull public final LinearLayout folderNameContainer;
  /** The view of type {@link TextView} with ID `title_label`. */
  @NonNull public final TextView titleLabel;
  /** The view of type {@link LinearLayout} with ID `title_view`. */
  @NonNull public final LinearLayout titleView;

  /**
   * Private. bind builds the instance from the root and eight required children, all non-null.
   */
  private AddFolderDialogBinding(
      @NonNull LinearLayout container,
      @NonNull TextView actionDone,
      @NonNull ActiveIconView closeIcon,
      @NonNull TextView errorHint,
      @NonNull EditText folderName,
      @NonNull ActiveIconView folderNameClear,
      @NonNull LinearLayout folderNameContainer,
      @NonNull TextView titleLabel,
      @NonNull LinearLayout titleView) {
    this.container = container;
    this.actionDone = actionDone;
    this.closeIcon = closeIcon;
    this.errorHint = errorHint;
    this.folderName = folderName;
    this.folderNameClear = folderNameClear;
    this.folderNameContainer = folderNameContainer;
    this.titleLabel = titleLabel;
    this.titleView = titleView;
  }

  /**
   * Returns the view that was given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return container;
  }

  /**
   * Binds the given view.
   *
   * @param view The target view to be bound.
   * @return A newly-created binding instance for the target view.
   */
  @NonNull
  public static AddFolderDialogBinding bind(@NonNull View view) {
    // The eight lookups run in alphabetical ID order, and id keeps the one being tried. If both
    // error_hint and title_label are missing, the message names error_hint only.
    int id;
    unresolvedId:
    {
      id = R.id.action_done;
      // Each result is cast to its declared type on assignment. A child that exists with the wrong
      // class throws ClassCastException rather than the missing-view NullPointerException.
      TextView actionDone = ViewBindings.findChildViewById(view, id);
      if (actionDone == null) {
        break unresolvedId;
      }
      id = R.id.close_icon;
      ActiveIconView closeIcon = ViewBindings.findChildViewById(view, id);
      if (closeIcon == null) {
        break unresolvedId;
      }
      id = R.id.error_hint;
      TextView errorHint = ViewBindings.findChildViewById(view, id);
      if (errorHint == null) {
        break unresolvedId;
      }
      id = R.id.folder_name;
      EditText folderName = ViewBindings.findChildViewById(view, id);
      if (folderName == null) {
        break unresolvedId;
      }
      id = R.id.folder_name_clear;
      ActiveIconView folderNameClear = ViewBindings.findChildViewById(view, id);
      if (folderNameClear == null) {
        break unresolvedId;
      }
      id = R.id.folder_name_container;
      // folder_name_container is looked up after folder_name and folder_name_clear. Lookups search
      // the descendants of view, so nesting of these children does not matter.
      LinearLayout folderNameContainer = ViewBindings.findChildViewById(view, id);
      if (folderNameContainer == null) {
        break unresolvedId;
      }
      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(view, id);
      if (titleLabel == null) {
        break unresolvedId;
      }
      id = R.id.title_view;
      LinearLayout titleView = ViewBindings.findChildViewById(view, id);
      if (titleView == null) {
        break unresolvedId;
      }
      // The root cast comes after every child lookup, so missing children are reported before a
      // root that is not a LinearLayout.
      return new AddFolderDialogBinding(
          (LinearLayout) view,
          actionDone,
          closeIcon,
          errorHint,
          folderName,
          folderNameClear,
          folderNameContainer,
          titleLabel,
          titleView);
    }
    // Reached only when a required child view is missing.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Inflate an instance of the binding class.
   *
   * @param inflater A layout inflater that is used to inflate the view.
   * @return A newly-created binding instance.
   */
  @NonNull
  public static AddFolderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a container the root's layout params are not applied, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate an instance of the binding class.
   *
   * @param inflater A layout inflater that is used to inflate the view.
   * @param container The container object that the generated view will be attached to.
   * @param attachToParent True to attach the generated view to {@code container}, or false
   *     otherwise.
   * @return A newly-created binding instance.
   */
  @NonNull
  public static AddFolderDialogBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      boolean attachToParent) {
    // attachToParent is always false here, so the returned view is the layout root, which bind
    // needs. If attachToParent is true, container must be non-null. addView runs before bind, so a
    // bind failure leaves the view in container.
    View root = inflater.inflate(R.layout.fragment_dialog_add_folder, container, false);
    if (attachToParent) {
      container.addView(root);
    }
    return bind(root);
  }
}

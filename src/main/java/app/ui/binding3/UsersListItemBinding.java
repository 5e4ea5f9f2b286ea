/*
 * Binds a swipeable user row: a SwipeFrameLayout root plus eleven children found by ID, covering
 * the container layouts, headshot image, name, two descriptions, status, check mark and quick
 * action icon. bind() resolves the children one by one in a fixed order and throws with the
 * resource name of the first one missing. Only after every child is found does it cast the root
 * and build the binding. inflate() creates the users_list_item layout and delegates to bind().
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;
import jumpforward.foundation.resources.widget.swipeframe.SwipeFrameLayout;

import me.grantland.widget.AutofitTextView;

public final class UsersListItemBinding implements RootViewProvider {
  /**
   * Same object as swipeFrame, because bind() passes the cast root view for both.
   */
  @NonNull
  private final SwipeFrameLayout root;

  @NonNull
  public final ActiveIconView checkMarkIcon;

  /**
   * Looked up by the contentViewLayout ID, which does not match the field name.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView firstDescription;

  @NonNull
  public final RoundedImageView headshot;

  @NonNull
  public final LinearLayout headshotLayout;

  @NonNull
  public final RelativeLayout multiCheckLayout;

  /**
   * Looked up by R.id.name, so search the layout for that ID rather than nameText.
   */
  @NonNull
  public final AutofitTextView nameText;

  @NonNull
  public final ImageView quickActionIcon;

  @NonNull
  public final RelativeLayout quickActionsLayout;

  @NonNull
  public final TextView secondDescription;

  @NonNull
  public final TextView status;

  /**
   * The root itself, not a child found by ID, so it has no lookup or missing-ID check of its own.
   */
  @NonNull
  public final SwipeFrameLayout swipeFrame;

  private UsersListItemBinding(@NonNull SwipeFrameLayout root,
      @NonNull ActiveIconView checkMarkIcon,
      @NonNull RelativeLayout contentLayout,
      @NonNull TextView firstDescription,
      @NonNull RoundedImageView headshot,
      @NonNull LinearLayout headshotLayout,
      @NonNull RelativeLayout multiCheckLayout,
      @NonNull AutofitTextView nameText,
      @NonNull ImageView quickActionIcon,
      @NonNull RelativeLayout quickActionsLayout,
      @NonNull TextView secondDescription, @NonNull TextView status,
      @NonNull SwipeFrameLayout swipeFrame) {
    this.root = root;
    this.checkMarkIcon = checkMarkIcon;
    this.contentLayout = contentLayout;
    this.firstDescription = firstDescription;
    this.headshot = headshot;
    this.headshotLayout = headshotLayout;
    this.multiCheckLayout = multiCheckLayout;
    this.nameText = nameText;
    this.quickActionIcon = quickActionIcon;
    this.quickActionsLayout = quickActionsLayout;
    this.secondDescription = secondDescription;
    this.status = status;
    this.swipeFrame = swipeFrame;
  }

  @NonNull
  public static UsersListItemBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // The order runs check mark, content layout, first description, headshot, headshot layout,
      // multi-check layout, name, quick action icon, quick actions layout, second description,
      // status; if headshot and status were both missing, only headshot is reported.
      id = R.id.checkMarkIcon;
      ActiveIconView checkMarkIcon = ViewFinder.findViewByIdRecursive(view, id);
      if (checkMarkIcon == null) {
        break missingId;
      }

      id = R.id.contentViewLayout;
      RelativeLayout contentLayout = ViewFinder.findViewByIdRecursive(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.first_description;
      TextView firstDescription = ViewFinder.findViewByIdRecursive(view, id);
      if (firstDescription == null) {
        break missingId;
      }

      id = R.id.headshot;
      RoundedImageView headshot = ViewFinder.findViewByIdRecursive(view, id);
      if (headshot == null) {
        break missingId;
      }

      id = R.id.headshot_layout;
      LinearLayout headshotLayout = ViewFinder.findViewByIdRecursive(view, id);
      if (headshotLayout == null) {
        break missingId;
      }

      id = R.id.multiCheckLayout;
      RelativeLayout multiCheckLayout = ViewFinder.findViewByIdRecursive(view, id);
      if (multiCheckLayout == null) {
        break missingId;
      }

      id = R.id.name;
      AutofitTextView nameText = ViewFinder.findViewByIdRecursive(view, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.quickActionIcon;
      ImageView quickActionIcon = ViewFinder.findViewByIdRecursive(view, id);
      if (quickActionIcon == null) {
        break missingId;
      }

      id = R.id.quickActionsLayout;
      RelativeLayout quickActionsLayout = ViewFinder.findViewByIdRecursive(view, id);
      if (quickActionsLayout == null) {
        break missingId;
      }

      id = R.id.second_description;
      TextView secondDescription = ViewFinder.findViewByIdRecursive(view, id);
      if (secondDescription == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewFinder.findViewByIdRecursive(view, id);
      if (status == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a root of the wrong type
      // surfaces as ClassCastException and never as a missing-ID message.
      SwipeFrameLayout swipeFrame = (SwipeFrameLayout) view;

      // The same view is passed for both the root and swipeFrame parameters.
      return new UsersListItemBinding((SwipeFrameLayout) view, checkMarkIcon, contentLayout, firstDescription, headshot, headshotLayout, multiCheckLayout, nameText, quickActionIcon, quickActionsLayout, secondDescription, status, swipeFrame);
    }
    // id still holds the failed lookup's ID, and getResourceName turns it into a readable
    // package:type/name string for the exception.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UsersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; addView below attaches, and
    // throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.users_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public SwipeFrameLayout getRoot() {
    return root;
  }
}

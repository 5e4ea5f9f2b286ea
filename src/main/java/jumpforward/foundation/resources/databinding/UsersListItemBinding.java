/*
 * Provides typed references to the views of the users_list_item layout, whose root is a
 * SwipeFrameLayout. inflate creates the tree, optionally adds it to a parent, and passes the root
 * to bind. bind looks up eleven child views by id in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException that names that id. Only when all eleven are
 * present does it build the binding. Its last field is filled by casting the root instead of by a
 * search.
 */
package jumpforward.foundation.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;
import jumpforward.foundation.resources.widget.swipeframe.SwipeFrameLayout;

import me.grantland.widget.AutofitTextView;

/**
 * Binding for R.layout.users_list_item. The root SwipeFrameLayout also carries the
 * fenroVanInfoLayout id, so that field and getRoot() return the same view.
 */
public final class UsersListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeFrameLayout rootView;

  @NonNull
  public final ActiveIconView checkMarkIcon;

  @NonNull
  public final RelativeLayout contentViewLayout;

  @NonNull
  public final TextView firstDescription;

  @NonNull
  public final RoundedImageView headshot;

  @NonNull
  public final LinearLayout headshotLayout;

  @NonNull
  public final RelativeLayout multiCheckLayout;

  @NonNull
  public final AutofitTextView name;

  @NonNull
  public final ImageView quickActionIcon;

  @NonNull
  public final RelativeLayout quickActionsLayout;

  @NonNull
  public final TextView secondDescription;

  @NonNull
  public final TextView status;

  @NonNull
  public final SwipeFrameLayout fenroVanInfoLayout;

  private UsersListItemBinding(@NonNull SwipeFrameLayout rootView,
      @NonNull ActiveIconView checkMarkIcon, @NonNull RelativeLayout contentViewLayout,
      @NonNull TextView firstDescription, @NonNull RoundedImageView headshot,
      @NonNull LinearLayout headshotLayout, @NonNull RelativeLayout multiCheckLayout,
      @NonNull AutofitTextView name, @NonNull ImageView quickActionIcon,
      @NonNull RelativeLayout quickActionsLayout, @NonNull TextView secondDescription,
      @NonNull TextView status, @NonNull SwipeFrameLayout fenroVanInfoLayout) {
    this.rootView = rootView;
    this.checkMarkIcon = checkMarkIcon;
    this.contentViewLayout = contentViewLayout;
    this.firstDescription = firstDescription;
    this.headshot = headshot;
    this.headshotLayout = headshotLayout;
    this.multiCheckLayout = multiCheckLayout;
    this.name = name;
    this.quickActionIcon = quickActionIcon;
    this.quickActionsLayout = quickActionsLayout;
    this.secondDescription = secondDescription;
    this.status = status;
    this.fenroVanInfoLayout = fenroVanInfoLayout;
  }

  @Override
  @NonNull
  public SwipeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller gets a detached root and must add
    // it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own: the parent argument only shapes the root's layout
    // params, and the explicit addView below is the one place the row joins the parent.
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.users_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and each assigns id before searching, so on a null result
    // the break leaves id naming that view. If both headshot and status were absent, the message
    // would name headshot, because it is checked first.
    missingId: {
      id = R.id.checkMarkIcon;
      ActiveIconView checkMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkIcon == null) {
        break missingId;
      }

      id = R.id.contentViewLayout;
      RelativeLayout contentViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentViewLayout == null) {
        break missingId;
      }

      id = R.id.first_description;
      TextView firstDescription = ViewBindings.findChildViewById(rootView, id);
      if (firstDescription == null) {
        break missingId;
      }

      id = R.id.headshot;
      RoundedImageView headshot = ViewBindings.findChildViewById(rootView, id);
      if (headshot == null) {
        break missingId;
      }

      id = R.id.headshot_layout;
      LinearLayout headshotLayout = ViewBindings.findChildViewById(rootView, id);
      if (headshotLayout == null) {
        break missingId;
      }

      id = R.id.multiCheckLayout;
      RelativeLayout multiCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiCheckLayout == null) {
        break missingId;
      }

      id = R.id.name;
      AutofitTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.quickActionIcon;
      ImageView quickActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickActionIcon == null) {
        break missingId;
      }

      id = R.id.quickActionsLayout;
      RelativeLayout quickActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickActionsLayout == null) {
        break missingId;
      }

      id = R.id.second_description;
      TextView secondDescription = ViewBindings.findChildViewById(rootView, id);
      if (secondDescription == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The root is cast rather than searched for because ViewBindings.findChildViewById looks
      // only among descendants, not at the view itself. The cast sits after every lookup, so a
      // missing child is reported before a wrong root type could raise ClassCastException.
      SwipeFrameLayout fenroVanInfoLayout = (SwipeFrameLayout) rootView;

      // rootView and fenroVanInfoLayout are the same instance, passed twice.
      return new UsersListItemBinding((SwipeFrameLayout) rootView, checkMarkIcon, contentViewLayout,
          firstDescription, headshot, headshotLayout, multiCheckLayout, name, quickActionIcon,
          quickActionsLayout, secondDescription, status, fenroVanInfoLayout);
    }
    // getResourceName turns the int id into a readable name for the exception message, so the
    // failure points at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the root FrameLayout and nine child views of the prospect list item
 * layout, so callers can skip repeated id lookups. Each inflate overload inflates the layout
 * without attaching it, adds it to the parent when asked, and then hands the root to bind. bind
 * can also wrap a view that is already inflated: it looks up every child and builds the instance.
 * If any child is missing, construction stops with a NullPointerException that names that view's
 * id.
 */
package app.coach.binding;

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

import jumpforward.feature.coach.R;
import jumpforward.foundation.resources.widget.ActiveIconView;
import jumpforward.foundation.resources.widget.avatar.image.AvatarImageView;

public final class ProspectListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView majorStatus;

  @NonNull
  public final TextView majorTitle;

  @NonNull
  public final TextView minorStatus;

  @NonNull
  public final TextView minorTitle;

  @NonNull
  public final ActiveIconView selectIcon;

  @NonNull
  public final FrameLayout selectIndicator;

  /**
   * Private, so it is reached only from bind after every lookup has succeeded; that is why every
   * public field can be marked non-null.
   */
  private ProspectListItemBinding(@NonNull FrameLayout rootLayout, @NonNull AvatarImageView avatar,
      @NonNull LinearLayout mainLayout, @NonNull TextView mainTitle,
      @NonNull TextView majorStatus, @NonNull TextView majorTitle, @NonNull TextView minorStatus,
      @NonNull TextView minorTitle, @NonNull ActiveIconView selectIcon,
      @NonNull FrameLayout selectIndicator) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.mainLayout = mainLayout;
    this.mainTitle = mainTitle;
    this.majorStatus = majorStatus;
    this.majorTitle = majorTitle;
    this.minorStatus = minorStatus;
    this.minorTitle = minorTitle;
    this.selectIcon = selectIcon;
    this.selectIndicator = selectIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProspectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params for the root, so the
    // root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProspectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. inflate then returns the layout's own
    // root rather than the parent, and bind needs that root. The parent is still used to build
    // correct layout params.
    View root = inflater.inflate(R.layout.prospect_list_item, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps the variable pointing at the item's root view
      // instead of the container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProspectListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the failing view's
    // id. A full success returns from inside the block, so the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.avatar;
      // The lookups run in a fixed order, and the first one that fails is the one reported. For
      // example, if both avatar and main_title are absent, the error names avatar.
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.major_status;
      TextView majorStatus = ViewBindings.findChildViewById(rootView, id);
      if (majorStatus == null) {
        break missingId;
      }

      id = R.id.major_title;
      TextView majorTitle = ViewBindings.findChildViewById(rootView, id);
      if (majorTitle == null) {
        break missingId;
      }

      id = R.id.minor_status;
      TextView minorStatus = ViewBindings.findChildViewById(rootView, id);
      if (minorStatus == null) {
        break missingId;
      }

      id = R.id.minor_title;
      TextView minorTitle = ViewBindings.findChildViewById(rootView, id);
      if (minorTitle == null) {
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

      // The cast requires the layout's root element to be a FrameLayout; any other root type
      // throws ClassCastException here.
      return new ProspectListItemBinding((FrameLayout) rootView, avatar, mainLayout, mainTitle,
          majorStatus, majorTitle, minorStatus, minorTitle, selectIcon, selectIndicator);
    }
    // getResourceName returns the full "package:type/entry" name, so the message identifies the
    // view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

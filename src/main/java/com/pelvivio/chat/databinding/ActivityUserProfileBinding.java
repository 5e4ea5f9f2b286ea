/*
 * Holds typed references to the eleven child views of the user profile layout, whose root is a
 * RelativeLayout. The inflate overloads create the view tree and then call bind. bind resolves
 * every child by id before the private constructor stores them. A missing child makes bind throw,
 * so an existing instance always has all of its fields set.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

public final class ActivityUserProfileBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Indeterminate circular progress widget from the imported material design views library; bind
   * looks it up like any other child, by id.
   */
  @NonNull
  public final ProgressBarCircularIndeterminate loadingProgress;

  @NonNull
  public final Button profileActionButton;

  @NonNull
  public final AvatarImageView profileAvatar;

  @NonNull
  public final TextView profileEmailTextView;

  @NonNull
  public final TextView profileGenderTextView;

  @NonNull
  public final TextView profileLocationTextView;

  @NonNull
  public final Button profileRequestAcceptButton;

  @NonNull
  public final Button profileRequestIgnoreButton;

  @NonNull
  public final TextView profileRequestInfo;

  @NonNull
  public final LinearLayout profileRequestLayout;

  @NonNull
  public final TextView profileUsernameTextView;

  /**
   * Only bind calls this, after checking every view for null, so the constructor just assigns the
   * fields.
   */
  private ActivityUserProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBarCircularIndeterminate loadingProgress,
      @NonNull Button profileActionButton, @NonNull AvatarImageView profileAvatar,
      @NonNull TextView profileEmailTextView, @NonNull TextView profileGenderTextView,
      @NonNull TextView profileLocationTextView, @NonNull Button profileRequestAcceptButton,
      @NonNull Button profileRequestIgnoreButton, @NonNull TextView profileRequestInfo,
      @NonNull LinearLayout profileRequestLayout, @NonNull TextView profileUsernameTextView) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.profileActionButton = profileActionButton;
    this.profileAvatar = profileAvatar;
    this.profileEmailTextView = profileEmailTextView;
    this.profileGenderTextView = profileGenderTextView;
    this.profileLocationTextView = profileLocationTextView;
    this.profileRequestAcceptButton = profileRequestAcceptButton;
    this.profileRequestIgnoreButton = profileRequestIgnoreButton;
    this.profileRequestInfo = profileRequestInfo;
    this.profileRequestLayout = profileRequestLayout;
    this.profileUsernameTextView = profileUsernameTextView;
  }

  /**
   * Returns the view handed to bind, not a copy or a fresh lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_* attributes get no matching layout params at inflation
   * time.
   */
  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so the inflater returns the layout root rather than parent;
   * attachment, when asked for, is done by the explicit addView call.
   */
  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in declaration order and fails on the first missing id. The closing cast
   * needs the layout root to be a RelativeLayout, otherwise it throws ClassCastException.
   */
  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A break from any null check jumps past the return to the error path below, with id still set
    // to the id that failed.
    missingId: {
      id = R.id.loading_progress;
      // The lookup scans the children of rootView and their subtrees, so nesting depth in the
      // layout does not matter.
      ProgressBarCircularIndeterminate loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.profile_action_button;
      Button profileActionButton = ViewBindings.findChildViewById(rootView, id);
      if (profileActionButton == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      AvatarImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profile_email_text_view;
      TextView profileEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailTextView == null) {
        break missingId;
      }

      id = R.id.profile_gender_text_view;
      TextView profileGenderTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileGenderTextView == null) {
        break missingId;
      }

      id = R.id.profile_location_text_view;
      TextView profileLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileLocationTextView == null) {
        break missingId;
      }

      id = R.id.profile_request_accept_button;
      Button profileRequestAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (profileRequestAcceptButton == null) {
        break missingId;
      }

      id = R.id.profile_request_ignore_button;
      Button profileRequestIgnoreButton = ViewBindings.findChildViewById(rootView, id);
      if (profileRequestIgnoreButton == null) {
        break missingId;
      }

      id = R.id.profile_request_info;
      TextView profileRequestInfo = ViewBindings.findChildViewById(rootView, id);
      if (profileRequestInfo == null) {
        break missingId;
      }

      id = R.id.profile_request_layout;
      LinearLayout profileRequestLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileRequestLayout == null) {
        break missingId;
      }

      id = R.id.profile_username_text_view;
      TextView profileUsernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileUsernameTextView == null) {
        break missingId;
      }

      // Runs only when all eleven lookups found a view.
      return new ActivityUserProfileBinding((RelativeLayout) rootView, loadingProgress,
          profileActionButton, profileAvatar, profileEmailTextView, profileGenderTextView,
          profileLocationTextView, profileRequestAcceptButton, profileRequestIgnoreButton,
          profileRequestInfo, profileRequestLayout, profileUsernameTextView);
    }
    // Converts the failing numeric id into its resource name, such as one ending in
    // id/profile_username_text_view, so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

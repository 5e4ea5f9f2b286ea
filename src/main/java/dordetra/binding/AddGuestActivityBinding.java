/*
 * Inflates or wraps the add_guest_activity layout and holds typed references to its views. Both
 * inflate overloads end in bind, which looks up each required child by id in a fixed order. If a
 * view is absent, bind throws a NullPointerException naming the first absent id; otherwise it
 * passes every found view to the private constructor. The root view itself must be a
 * CoordinatorLayout, and it is stored twice, as root and as rootCoordinator. Callers keep the
 * instance and reach views through its final fields instead of calling findViewById again.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

/**
 * Every field is assigned once in the constructor, and none is null once bind returns normally.
 */
public final class AddGuestActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final ScrollView addGuestScrollView;

  @NonNull
  public final LinearLayout customContainer;

  @NonNull
  public final LinearLayout defaultContainer;

  @NonNull
  public final View dividerOfCustomQuestions;

  @NonNull
  public final LinearLayout essentialContainer;

  @NonNull
  public final ConstraintLayout loadFailedPage;

  @NonNull
  public final Button pageLoadFailedRetryButton;

  @NonNull
  public final TextView pageLoadFailedTextView;

  @NonNull
  public final FrameLayout progressBar;

  /**
   * Holds the same CoordinatorLayout as root. bind gets it by casting rootView, not by an id
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final Button submitButton;

  /**
   * Private so that bind is the only way to create a binding, which means the lookups always run
   * before construction.
   */
  private AddGuestActivityBinding(@NonNull CoordinatorLayout root,
      @NonNull ScrollView addGuestScrollView, @NonNull LinearLayout customContainer,
      @NonNull LinearLayout defaultContainer, @NonNull View dividerOfCustomQuestions,
      @NonNull LinearLayout essentialContainer, @NonNull ConstraintLayout loadFailedPage,
      @NonNull Button pageLoadFailedRetryButton, @NonNull TextView pageLoadFailedTextView,
      @NonNull FrameLayout progressBar, @NonNull CoordinatorLayout rootCoordinator,
      @NonNull LinearLayout scrollContainer, @NonNull Button submitButton) {
    this.root = root;
    this.addGuestScrollView = addGuestScrollView;
    this.customContainer = customContainer;
    this.defaultContainer = defaultContainer;
    this.dividerOfCustomQuestions = dividerOfCustomQuestions;
    this.essentialContainer = essentialContainer;
    this.loadFailedPage = loadFailedPage;
    this.pageLoadFailedRetryButton = pageLoadFailedRetryButton;
    this.pageLoadFailedTextView = pageLoadFailedTextView;
    this.progressBar = progressBar;
    this.rootCoordinator = rootCoordinator;
    this.scrollContainer = scrollContainer;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and stays detached.
   */
  @NonNull
  public static AddGuestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddGuestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for parent's
    // type while leaving the view detached; attaching happens explicitly below. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.add_guest_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so when a search returns null the labelled block is left
   * with id naming that view. Example: if submitButton is absent, the ten earlier searches
   * succeed, id equals R.id.submitButton, and the message ends with a name of the form
   * package:id/submitButton.
   */
  @NonNull
  public static AddGuestActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.addGuestScrollView;
      ScrollView addGuestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (addGuestScrollView == null) {
        break missingId;
      }

      id = R.id.customContainer;
      LinearLayout customContainer = ViewBindings.findChildViewById(rootView, id);
      if (customContainer == null) {
        break missingId;
      }

      id = R.id.defaultContainer;
      LinearLayout defaultContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultContainer == null) {
        break missingId;
      }

      id = R.id.dividerOfCustomQuestions;
      View dividerOfCustomQuestions = ViewBindings.findChildViewById(rootView, id);
      if (dividerOfCustomQuestions == null) {
        break missingId;
      }

      id = R.id.essentialContainer;
      LinearLayout essentialContainer = ViewBindings.findChildViewById(rootView, id);
      if (essentialContainer == null) {
        break missingId;
      }

      id = R.id.loadFailedPage;
      ConstraintLayout loadFailedPage = ViewBindings.findChildViewById(rootView, id);
      if (loadFailedPage == null) {
        break missingId;
      }

      id = R.id.pageLoadFailedRetryButton;
      Button pageLoadFailedRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (pageLoadFailedRetryButton == null) {
        break missingId;
      }

      id = R.id.pageLoadFailedTextView;
      TextView pageLoadFailedTextView = ViewBindings.findChildViewById(rootView, id);
      if (pageLoadFailedTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root of another type throws ClassCastException here,
      // before scrollContainer and submitButton are checked.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      id = R.id.scrollContainer;
      LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all constructor arguments are non-null.
      return new AddGuestActivityBinding((CoordinatorLayout) rootView, addGuestScrollView,
          customContainer, defaultContainer, dividerOfCustomQuestions, essentialContainer,
          loadFailedPage, pageLoadFailedRetryButton, pageLoadFailedTextView, progressBar,
          rootCoordinator, scrollContainer, submitButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

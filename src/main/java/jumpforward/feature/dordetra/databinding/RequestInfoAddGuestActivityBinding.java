/*
 * Inflates the add-guest request layout and exposes its button, scroll view and three LinearLayout
 * containers as typed fields, with the CoordinatorLayout root also held as questionsRoot. Both
 * inflate overloads end in bind, where the views are looked up and checked. A binding is only
 * built once every required view has been found.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

/**
 * Holds references to views found once in bind, so callers read final fields instead of repeating
 * view lookups for the life of the binding.
 */
public final class RequestInfoAddGuestActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button addGuestButton;

  @NonNull
  public final ScrollView addGuestScrollView;

  @NonNull
  public final LinearLayout customContainer;

  @NonNull
  public final LinearLayout defaultQuestionContainer;

  @NonNull
  public final CoordinatorLayout questionsRoot;

  @NonNull
  public final LinearLayout scrollContainer;

  private RequestInfoAddGuestActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button addGuestButton, @NonNull ScrollView addGuestScrollView,
      @NonNull LinearLayout customContainer, @NonNull LinearLayout defaultQuestionContainer,
      @NonNull CoordinatorLayout questionsRoot, @NonNull LinearLayout scrollContainer) {
    this.rootView = rootView;
    this.addGuestButton = addGuestButton;
    this.addGuestScrollView = addGuestScrollView;
    this.customContainer = customContainer;
    this.defaultQuestionContainer = defaultQuestionContainer;
    this.questionsRoot = questionsRoot;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestInfoAddGuestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestInfoAddGuestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the parent's layout type, while
    // false keeps the view detached; attaching happens by hand below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.request_info_add_guest_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestInfoAddGuestActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the resource id in id before its lookup, so a break leaves id pointing at
    // the first view that was not found; lookups run in the listed order.
    missingId: {
      id = R.id.addGuestButton;
      Button addGuestButton = ViewBindings.findChildViewById(rootView, id);
      if (addGuestButton == null) {
        break missingId;
      }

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

      id = R.id.defaultQuestionContainer;
      LinearLayout defaultQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultQuestionContainer == null) {
        break missingId;
      }

      // questionsRoot is the root itself, not a child, so it needs no lookup and is the same
      // object as rootView; the cast throws ClassCastException if the layout root is another type.
      CoordinatorLayout questionsRoot = (CoordinatorLayout) rootView;

      id = R.id.scrollContainer;
      LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      return new RequestInfoAddGuestActivityBinding((CoordinatorLayout) rootView, addGuestButton,
          addGuestScrollView, customContainer, defaultQuestionContainer, questionsRoot,
          scrollContainer);
    }
    // getResourceName turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

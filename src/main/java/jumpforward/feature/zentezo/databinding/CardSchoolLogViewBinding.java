/*
 * Holds typed references to the views of the card_school_log_view layout: a root LinearLayout and
 * twelve children whose ids start with schoolContacts, schoolEvals or schoolLogInfo. Both inflate
 * methods inflate that layout and end in bind, while a caller that already has the inflated view
 * can call bind directly. bind looks up every child by id and creates the object only when all
 * twelve are found, so each public field is non-null once an instance exists. getRoot then hands
 * back the root LinearLayout for placing on screen.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.JFButtonRectangle;

/**
 * The constructor is private, so bind is the only way to get an instance, and the final fields
 * keep pointing at the same views for the life of the binding.
 */
public final class CardSchoolLogViewBinding implements ViewBinding {
  /**
   * This is the same view that bind received, cast to LinearLayout, and it is exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view found under the id of the same name, for example
   * R.id.schoolContactsAddButton for this one.
   */
  @NonNull
  public final JFButtonRectangle schoolContactsAddButton;

  @NonNull
  public final LinearLayout schoolContactsButtonsLayout;

  @NonNull
  public final LinearLayout schoolContactsHeaderLayout;

  @NonNull
  public final TextView schoolContactsHeaderTitle;

  @NonNull
  public final JFButtonRectangle schoolContactsViewButton;

  @NonNull
  public final JFButtonRectangle schoolEvalsAddButton;

  @NonNull
  public final LinearLayout schoolEvalsButtonsLayout;

  @NonNull
  public final LinearLayout schoolEvalsHeaderLayout;

  @NonNull
  public final TextView schoolEvalsHeaderTitle;

  @NonNull
  public final JFButtonRectangle schoolEvalsViewButton;

  @NonNull
  public final LinearLayout schoolLogInfoLayout;

  @NonNull
  public final TextView schoolLogInfoText;

  /**
   * Stores the views exactly as bind found them, with no checks of its own; the non-null promise
   * rests on bind having already rejected any missing view.
   */
  private CardSchoolLogViewBinding(@NonNull LinearLayout rootView,
      @NonNull JFButtonRectangle schoolContactsAddButton,
      @NonNull LinearLayout schoolContactsButtonsLayout,
      @NonNull LinearLayout schoolContactsHeaderLayout,
      @NonNull TextView schoolContactsHeaderTitle,
      @NonNull JFButtonRectangle schoolContactsViewButton,
      @NonNull JFButtonRectangle schoolEvalsAddButton,
      @NonNull LinearLayout schoolEvalsButtonsLayout,
      @NonNull LinearLayout schoolEvalsHeaderLayout, @NonNull TextView schoolEvalsHeaderTitle,
      @NonNull JFButtonRectangle schoolEvalsViewButton,
      @NonNull LinearLayout schoolLogInfoLayout, @NonNull TextView schoolLogInfoText) {
    this.rootView = rootView;
    this.schoolContactsAddButton = schoolContactsAddButton;
    this.schoolContactsButtonsLayout = schoolContactsButtonsLayout;
    this.schoolContactsHeaderLayout = schoolContactsHeaderLayout;
    this.schoolContactsHeaderTitle = schoolContactsHeaderTitle;
    this.schoolContactsViewButton = schoolContactsViewButton;
    this.schoolEvalsAddButton = schoolEvalsAddButton;
    this.schoolEvalsButtonsLayout = schoolEvalsButtonsLayout;
    this.schoolEvalsHeaderLayout = schoolEvalsHeaderLayout;
    this.schoolEvalsHeaderTitle = schoolEvalsHeaderTitle;
    this.schoolEvalsViewButton = schoolEvalsViewButton;
    this.schoolLogInfoLayout = schoolLogInfoLayout;
    this.schoolLogInfoText = schoolLogInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSchoolLogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater creates no LayoutParams for the root, so layout_ attributes
    // on the root element only take effect once a caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSchoolLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the parent's type; the
    // false argument means the inflater itself never attaches, leaving that to the next lines.
    View root = inflater.inflate(R.layout.card_school_log_view, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached and detached roots go through the same lookups, so both paths fail the same way on
    // a missing view.
    return bind(root);
  }

  @NonNull
  public static CardSchoolLogViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // The view variables live only inside this block, so after a break none of them can be used,
    // and only id, declared outside, survives to build the error message.
    missingId: {
      // Lookups run in this fixed order; if only the schoolEvalsHeaderTitle view were absent, the
      // first eight succeed, the ninth breaks out, and the error names that id and no other.
      id = R.id.schoolContactsAddButton;
      // findChildViewById searches the children of rootView and returns null when none carries the
      // id; the result is assigned to the declared view type without a written cast.
      JFButtonRectangle schoolContactsAddButton = ViewBindings.findChildViewById(rootView, id);
      if (schoolContactsAddButton == null) {
        break missingId;
      }

      id = R.id.schoolContactsButtonsLayout;
      LinearLayout schoolContactsButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (schoolContactsButtonsLayout == null) {
        break missingId;
      }

      id = R.id.schoolContactsHeaderLayout;
      LinearLayout schoolContactsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (schoolContactsHeaderLayout == null) {
        break missingId;
      }

      id = R.id.schoolContactsHeaderTitle;
      TextView schoolContactsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (schoolContactsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.schoolContactsViewButton;
      JFButtonRectangle schoolContactsViewButton = ViewBindings.findChildViewById(rootView, id);
      if (schoolContactsViewButton == null) {
        break missingId;
      }

      id = R.id.schoolEvalsAddButton;
      JFButtonRectangle schoolEvalsAddButton = ViewBindings.findChildViewById(rootView, id);
      if (schoolEvalsAddButton == null) {
        break missingId;
      }

      id = R.id.schoolEvalsButtonsLayout;
      LinearLayout schoolEvalsButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (schoolEvalsButtonsLayout == null) {
        break missingId;
      }

      id = R.id.schoolEvalsHeaderLayout;
      LinearLayout schoolEvalsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (schoolEvalsHeaderLayout == null) {
        break missingId;
      }

      id = R.id.schoolEvalsHeaderTitle;
      TextView schoolEvalsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (schoolEvalsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.schoolEvalsViewButton;
      JFButtonRectangle schoolEvalsViewButton = ViewBindings.findChildViewById(rootView, id);
      if (schoolEvalsViewButton == null) {
        break missingId;
      }

      id = R.id.schoolLogInfoLayout;
      LinearLayout schoolLogInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (schoolLogInfoLayout == null) {
        break missingId;
      }

      id = R.id.schoolLogInfoText;
      TextView schoolLogInfoText = ViewBindings.findChildViewById(rootView, id);
      if (schoolLogInfoText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view; the cast requires the bound view to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new CardSchoolLogViewBinding((LinearLayout) rootView, schoolContactsAddButton,
          schoolContactsButtonsLayout, schoolContactsHeaderLayout, schoolContactsHeaderTitle,
          schoolContactsViewButton, schoolEvalsAddButton, schoolEvalsButtonsLayout,
          schoolEvalsHeaderLayout, schoolEvalsHeaderTitle, schoolEvalsViewButton,
          schoolLogInfoLayout, schoolLogInfoText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a person row for the ticket-editing list: name, status, type and ticket-count labels plus
 * a divider, inside a FlexboxLayout root. bind resolves each child in turn and throws a
 * NullPointerException naming the first ID not found. The inflate overloads inflate the row and
 * then call bind.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import jumpforward.feature.dordetra.R;

public final class PersonListItemBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  /**
   * Typed as plain View, so the layout can use any view class for it.
   */
  @NonNull
  public final View divider;

  /**
   * Field names drop the View suffix of their IDs; for example, personNameLabel comes from
   * personNameLabelView.
   */
  @NonNull
  public final TextView personNameLabel;

  @NonNull
  public final TextView personStatusLabel;

  @NonNull
  public final TextView personTypeLabel;

  @NonNull
  public final TextView ticketsNumberLabel;

  private PersonListItemBinding(@NonNull FlexboxLayout rootView,
      @NonNull View divider, @NonNull TextView personNameLabel,
      @NonNull TextView personStatusLabel,
      @NonNull TextView personTypeLabel,
      @NonNull TextView ticketsNumberLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.personNameLabel = personNameLabel;
    this.personStatusLabel = personStatusLabel;
    this.personTypeLabel = personTypeLabel;
    this.ticketsNumberLabel = ticketsNumberLabel;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true the row is added to parent by hand, which
    // needs a non-null parent, and it stays attached even if bind then throws.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_person_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonListItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the shared error below.
    int id;
    // Each step sets id before searching, so a break leaves id on the view that was not found. The
    // checks run in this order: divider, name, status, type, tickets.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.personNameLabelView;
      TextView personNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (personNameLabel == null) {
        break missingId;
      }

      id = R.id.personStatusLabelView;
      TextView personStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (personStatusLabel == null) {
        break missingId;
      }

      id = R.id.personTypeLabelView;
      TextView personTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (personTypeLabel == null) {
        break missingId;
      }

      id = R.id.ticketsNumberLabelView;
      TextView ticketsNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsNumberLabel == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // FlexboxLayout.
      return new PersonListItemBinding((FlexboxLayout) rootView, divider, personNameLabel,
          personStatusLabel, personTypeLabel, ticketsNumberLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the comp_tickets_inbox_fragment layout, which has a CoordinatorLayout root and twelve
 * required children. The children include a LinearLayout frame, two ConstraintLayout selection
 * fields with titles and ActiveIconView indicators, a Button, a RecyclerView, and an ImageView
 * inside a RelativeLayout. bind resolves each child by resource ID in a fixed order and builds the
 * binding only when all are present; otherwise it throws an exception naming the first absent ID.
 * Both inflate overloads end in bind, so every instance holds only non-null views.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * A view binding class for the view comp_tickets_inbox_fragment
 */
public final class DordeTraInboxFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final ImageView noRequestIcon;

  @NonNull
  public final RelativeLayout noRequestMaskView;

  @NonNull
  public final RecyclerView requestsRecyclerView;

  /**
   * Field names use the spelling Field, while the resource IDs use Filed, as in
   * sportEventsSelectionFiled. Searching the layout for the field name will not find these views.
   */
  @NonNull
  public final ConstraintLayout sportEventsSelectionField;

  /**
   * Stored as the project's ActiveIconView type. The cast to that type happens where bind assigns
   * the lookup result.
   */
  @NonNull
  public final ActiveIconView sportingEventSelectionFieldDropDownIndicator;

  @NonNull
  public final TextView sportingEventSelectionFieldTitle;

  @NonNull
  public final ConstraintLayout sportsSelectionField;

  @NonNull
  public final ActiveIconView sportsSelectionFieldDropDownIndicator;

  @NonNull
  public final TextView sportsSelectionFieldTitle;

  /**
   * Found under the snake_case ID ticket_windows_list_label, unlike the camelCase IDs around it.
   */
  @NonNull
  public final TextView ticketWindowsListLabel;

  @NonNull
  public final LinearLayout ticketsInboxFilterFrame;

  @NonNull
  public final Button ticketsInboxMainSearchButton;

  /**
   * Private, so instances come only from bind, after all twelve lookups have returned non-null.
   */
  private DordeTraInboxFragmentBinding(@NonNull CoordinatorLayout root,
      @NonNull ImageView noRequestIcon, @NonNull RelativeLayout noRequestMaskView,
      @NonNull RecyclerView requestsRecyclerView,
      @NonNull ConstraintLayout sportEventsSelectionField,
      @NonNull ActiveIconView sportingEventSelectionFieldDropDownIndicator,
      @NonNull TextView sportingEventSelectionFieldTitle,
      @NonNull ConstraintLayout sportsSelectionField,
      @NonNull ActiveIconView sportsSelectionFieldDropDownIndicator,
      @NonNull TextView sportsSelectionFieldTitle, @NonNull TextView ticketWindowsListLabel,
      @NonNull LinearLayout ticketsInboxFilterFrame,
      @NonNull Button ticketsInboxMainSearchButton) {
    this.root = root;
    this.noRequestIcon = noRequestIcon;
    this.noRequestMaskView = noRequestMaskView;
    this.requestsRecyclerView = requestsRecyclerView;
    this.sportEventsSelectionField = sportEventsSelectionField;
    this.sportingEventSelectionFieldDropDownIndicator = sportingEventSelectionFieldDropDownIndicator;
    this.sportingEventSelectionFieldTitle = sportingEventSelectionFieldTitle;
    this.sportsSelectionField = sportsSelectionField;
    this.sportsSelectionFieldDropDownIndicator = sportsSelectionFieldDropDownIndicator;
    this.sportsSelectionFieldTitle = sportsSelectionFieldTitle;
    this.ticketWindowsListLabel = ticketWindowsListLabel;
    this.ticketsInboxFilterFrame = ticketsInboxFilterFrame;
    this.ticketsInboxMainSearchButton = ticketsInboxMainSearchButton;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * rootView must be a CoordinatorLayout whose descendants carry every ID below. The root itself
   * is never matched by findChildViewById.
   */
  @NonNull
  public static DordeTraInboxFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.noRequestIcon;
      ImageView noRequestIcon = ViewBindings.findChildViewById(rootView, id);
      if (noRequestIcon == null) break missingId;

      id = R.id.noRequestMaskView;
      RelativeLayout noRequestMaskView = ViewBindings.findChildViewById(rootView, id);
      if (noRequestMaskView == null) break missingId;

      id = R.id.requestsRecyclerView;
      RecyclerView requestsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (requestsRecyclerView == null) break missingId;

      // Each lookup is an unchecked generic cast. If the view with this ID is not a
      // ConstraintLayout, a ClassCastException is thrown here rather than the missing-view
      // NullPointerException.
      id = R.id.sportEventsSelectionFiled;
      ConstraintLayout sportEventsSelectionField = ViewBindings.findChildViewById(rootView, id);
      if (sportEventsSelectionField == null) break missingId;

      id = R.id.sportingEventSelectionFiledDropDownIndicator;
      ActiveIconView sportingEventSelectionFieldDropDownIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sportingEventSelectionFieldDropDownIndicator == null) break missingId;

      // The title fields map to IDs ending in TitleTextView, so the field name and the resource
      // name differ in both spelling and suffix.
      id = R.id.sportingEventSelectionFiledTitleTextView;
      TextView sportingEventSelectionFieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (sportingEventSelectionFieldTitle == null) break missingId;

      id = R.id.sportsSelectionFiled;
      ConstraintLayout sportsSelectionField = ViewBindings.findChildViewById(rootView, id);
      if (sportsSelectionField == null) break missingId;

      id = R.id.sportsSelectionFiledDropDownIndicator;
      ActiveIconView sportsSelectionFieldDropDownIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sportsSelectionFieldDropDownIndicator == null) break missingId;

      id = R.id.sportsSelectionFiledTitleTextView;
      TextView sportsSelectionFieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (sportsSelectionFieldTitle == null) break missingId;

      id = R.id.ticket_windows_list_label;
      TextView ticketWindowsListLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketWindowsListLabel == null) break missingId;

      id = R.id.ticketsInboxFilterFrame;
      LinearLayout ticketsInboxFilterFrame = ViewBindings.findChildViewById(rootView, id);
      if (ticketsInboxFilterFrame == null) break missingId;

      id = R.id.ticketsInboxMainSearchButton;
      Button ticketsInboxMainSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsInboxMainSearchButton == null) break missingId;

      // Reached only after every check passes. The root cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new DordeTraInboxFragmentBinding((CoordinatorLayout) rootView, noRequestIcon,
          noRequestMaskView, requestsRecyclerView, sportEventsSelectionField,
          sportingEventSelectionFieldDropDownIndicator, sportingEventSelectionFieldTitle,
          sportsSelectionField, sportsSelectionFieldDropDownIndicator, sportsSelectionFieldTitle,
          ticketWindowsListLabel, ticketsInboxFilterFrame, ticketsInboxMainSearchButton);
    }
    // id is left at the failing ID. For example, if the first three views exist but
    // sportEventsSelectionFiled does not, the message names that resource and the later IDs are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DordeTraInboxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraInboxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind requires. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.comp_tickets_inbox_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

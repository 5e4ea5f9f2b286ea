package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import jumpforward.feature.dordetra.R;
import jumpforward.feature.dordetra.views.common.DordeTraButtonsGroupView;
import jumpforward.feature.dordetra.views.ticketrequest.TicketRequestListView;

/** A view binding for {@code activity_ticket_request} */
public final class ActivityTicketRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The same object as the root; it is cast from the bound view, not found by id.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final DordeTraButtonsGroupView operationButtonView;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final FragmentContainerView requestFilterGroup;

  @NonNull
  public final FragmentContainerView ticketRequestHeader;

  @NonNull
  public final TicketRequestListView ticketRequestListView;

  private ActivityTicketRequestBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout content,
      @NonNull DordeTraButtonsGroupView operationButtonView,
      @NonNull FrameLayout progressBar, @NonNull FragmentContainerView requestFilterGroup,
      @NonNull FragmentContainerView ticketRequestHeader,
      @NonNull TicketRequestListView ticketRequestListView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.content = content;
    this.operationButtonView = operationButtonView;
    this.progressBar = progressBar;
    this.requestFilterGroup = requestFilterGroup;
    this.ticketRequestHeader = ticketRequestHeader;
    this.ticketRequestListView = ticketRequestListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this binding.
   */
  @NonNull
  public static ActivityTicketRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this binding.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent view used to create the LayoutParams of the root view, and the view
   *     the layout is attached to if requested.
   * @param attachToParent Whether the inflated hierarchy should be added to the parent view.
   */
  @NonNull
  public static ActivityTicketRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching is a separate step.
    View root = inflater.inflate(R.layout.activity_ticket_request, parent, false);
    // With a null parent, attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code view} to a new binding object, or throws a
   * {@link NullPointerException} if a required child view is missing.
   *
   * @param view The inflated view
   * @return A new binding instance
   */
  @NonNull
  public static ActivityTicketRequestBinding bind(@NonNull View view) {
    // Tracks the current lookup so the exception can name the first missing child.
    int id;
    // The first absent child breaks out; the constructor runs only when every lookup succeeded.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root reused as content; no id is assigned, so nothing can be reported missing for it.
      LinearLayout content = (LinearLayout) view;

      id = R.id.operation_button_view;
      // A view with this id but another class fails with ClassCastException rather than the
      // missing-view message.
      DordeTraButtonsGroupView operationButtonView = ViewBindings.findChildViewById(view, id);
      if (operationButtonView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.request_filter_group;
      FragmentContainerView requestFilterGroup = ViewBindings.findChildViewById(view, id);
      if (requestFilterGroup == null) {
        break missingId;
      }

      id = R.id.ticket_request_header;
      FragmentContainerView ticketRequestHeader = ViewBindings.findChildViewById(view, id);
      if (ticketRequestHeader == null) {
        break missingId;
      }

      id = R.id.ticket_request_list_view;
      TicketRequestListView ticketRequestListView = ViewBindings.findChildViewById(view, id);
      if (ticketRequestListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityTicketRequestBinding((LinearLayout) view, appBarLayout, content,
          operationButtonView, progressBar, requestFilterGroup, ticketRequestHeader,
          ticketRequestListView);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

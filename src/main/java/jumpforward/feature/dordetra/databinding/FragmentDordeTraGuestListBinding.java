/*
 * Binds the guest list screen, the fragment_comp_tickets_guest_list layout, to typed fields. These
 * cover the add-guest row, the archived switch, the filter group, the card list with its frame,
 * the empty and no-result texts, and a progress bar. inflate creates the tree, and bind resolves
 * all eleven children by id in a fixed order. bind builds the binding only if every child exists
 * and the root is a LinearLayout; otherwise it throws, naming the first missing id.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.suke.widget.SwitchButton;

import it.gmariotti.cardslib.library.view.CardListView;

import jumpforward.feature.dordetra.R;

public final class FragmentDordeTraGuestListBinding implements ViewBinding {
  /**
   * The top view of the layout, stored separately from the children and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addGuestIcon;

  @NonNull
  public final TextView addGuestText;

  @NonNull
  public final SwitchButton archivedSwitch;

  @NonNull
  public final RelativeLayout dordeTraGuestsTabFilterGroup;

  @NonNull
  public final CoordinatorLayout emptyGuestsView;

  @NonNull
  public final CardListView guestsCardListView;

  @NonNull
  public final FrameLayout guestsFrame;

  @NonNull
  public final LinearLayout layoutAddGuest;

  @NonNull
  public final TextView noGuestsAvailable;

  @NonNull
  public final TextView noResultsFound;

  @NonNull
  public final ProgressBarCircularIndeterminate progressBar;

  private FragmentDordeTraGuestListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addGuestIcon, @NonNull TextView addGuestText,
      @NonNull SwitchButton archivedSwitch, @NonNull RelativeLayout dordeTraGuestsTabFilterGroup,
      @NonNull CoordinatorLayout emptyGuestsView, @NonNull CardListView guestsCardListView,
      @NonNull FrameLayout guestsFrame, @NonNull LinearLayout layoutAddGuest,
      @NonNull TextView noGuestsAvailable, @NonNull TextView noResultsFound,
      @NonNull ProgressBarCircularIndeterminate progressBar) {
    this.rootView = rootView;
    this.addGuestIcon = addGuestIcon;
    this.addGuestText = addGuestText;
    this.archivedSwitch = archivedSwitch;
    this.dordeTraGuestsTabFilterGroup = dordeTraGuestsTabFilterGroup;
    this.emptyGuestsView = emptyGuestsView;
    this.guestsCardListView = guestsCardListView;
    this.guestsFrame = guestsFrame;
    this.layoutAddGuest = layoutAddGuest;
    this.noGuestsAvailable = noGuestsAvailable;
    this.noResultsFound = noResultsFound;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDordeTraGuestListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDordeTraGuestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout is fragment_comp_tickets_guest_list, whatever the class name suggests.
    // Passing false returns that layout's root for bind even when a parent is given. When
    // attachToParent is true, the later addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_comp_tickets_guest_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDordeTraGuestListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step records its id before searching, so a break leaves id on the first absent view.
      // If add_guest_text is missing, none of the nine lookups after it run.
      id = R.id.add_guest_icon;
      TextView addGuestIcon = ViewBindings.findChildViewById(rootView, id);
      if (addGuestIcon == null) {
        break missingId;
      }

      id = R.id.add_guest_text;
      TextView addGuestText = ViewBindings.findChildViewById(rootView, id);
      if (addGuestText == null) {
        break missingId;
      }

      id = R.id.archivedSwitch;
      // The lookup is typed by the local variable. A view with this id that is not a SwitchButton
      // fails with a ClassCastException rather than returning null.
      SwitchButton archivedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (archivedSwitch == null) {
        break missingId;
      }

      id = R.id.dordeTraGuestsTabFilterGroup;
      RelativeLayout dordeTraGuestsTabFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (dordeTraGuestsTabFilterGroup == null) {
        break missingId;
      }

      id = R.id.emptyGuestsView;
      CoordinatorLayout emptyGuestsView = ViewBindings.findChildViewById(rootView, id);
      if (emptyGuestsView == null) {
        break missingId;
      }

      id = R.id.guestsCardListView;
      // guestsCardListView and guestsFrame are separate required views; both must exist even
      // though only one may be shown at a time.
      CardListView guestsCardListView = ViewBindings.findChildViewById(rootView, id);
      if (guestsCardListView == null) {
        break missingId;
      }

      id = R.id.guestsFrame;
      FrameLayout guestsFrame = ViewBindings.findChildViewById(rootView, id);
      if (guestsFrame == null) {
        break missingId;
      }

      id = R.id.layout_add_guest;
      LinearLayout layoutAddGuest = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddGuest == null) {
        break missingId;
      }

      id = R.id.noGuestsAvailable;
      TextView noGuestsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (noGuestsAvailable == null) {
        break missingId;
      }

      id = R.id.noResultsFound;
      TextView noResultsFound = ViewBindings.findChildViewById(rootView, id);
      if (noResultsFound == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // This is the last required child. Reaching the next line means all eleven were found.
      ProgressBarCircularIndeterminate progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the root cast to LinearLayout
      // is checked only here.
      return new FragmentDordeTraGuestListBinding((LinearLayout) rootView, addGuestIcon,
          addGuestText, archivedSwitch, dordeTraGuestsTabFilterGroup, emptyGuestsView,
          guestsCardListView, guestsFrame, layoutAddGuest, noGuestsAvailable, noResultsFound,
          progressBar);
    }
    // For an absent progress bar, id still holds R.id.progressBar, so the message ends in
    // "id/progressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

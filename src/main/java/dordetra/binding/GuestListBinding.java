/*
 * Binds the eleven required views of the fragment_comp_tickets_guest_list layout to final fields
 * on a LinearLayout root. These include a SwitchButton, a CardListView and a
 * ProgressBarCircularIndeterminate alongside plain text and layout views. The inflate methods
 * build the layout and pass its root to bind, which looks up each id in declaration order, stops
 * at the first one absent and throws NullPointerException naming it. Every lookup must succeed
 * before the constructor runs, so a returned binding never has a null field.
 */
package dordetra.binding;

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

public final class GuestListBinding implements ViewBinding {
  /**
   * The bound view itself, cast to LinearLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView addGuestIcon;

  @NonNull
  public final TextView addGuestText;

  @NonNull
  public final SwitchButton archivedSwitch;

  @NonNull
  public final RelativeLayout guestsTabFilterGroup;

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

  /**
   * Private and called only from bind, which has already rejected nulls; no checks are repeated
   * here.
   */
  private GuestListBinding(@NonNull LinearLayout root, @NonNull TextView addGuestIcon,
      @NonNull TextView addGuestText, @NonNull SwitchButton archivedSwitch,
      @NonNull RelativeLayout guestsTabFilterGroup,
      @NonNull CoordinatorLayout emptyGuestsView,
      @NonNull CardListView guestsCardListView, @NonNull FrameLayout guestsFrame,
      @NonNull LinearLayout layoutAddGuest, @NonNull TextView noGuestsAvailable,
      @NonNull TextView noResultsFound, @NonNull ProgressBarCircularIndeterminate progressBar) {
    this.root = root;
    this.addGuestIcon = addGuestIcon;
    this.addGuestText = addGuestText;
    this.archivedSwitch = archivedSwitch;
    this.guestsTabFilterGroup = guestsTabFilterGroup;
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
    return root;
  }

  @NonNull
  public static GuestListBinding bind(@NonNull View view) {
    TextView addGuestIcon;
    TextView addGuestText;
    SwitchButton archivedSwitch;
    RelativeLayout guestsTabFilterGroup;
    CoordinatorLayout emptyGuestsView;
    CardListView guestsCardListView;
    FrameLayout guestsFrame;
    LinearLayout layoutAddGuest;
    TextView noGuestsAvailable;
    TextView noResultsFound;
    ProgressBarCircularIndeterminate progressBar;
    // Tracks the lookup in progress so that the shared throw after the block can report it.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.add_guest_icon;
      addGuestIcon = ViewBindings.findChildViewById(view, id);
      if (addGuestIcon == null) {
        break missingId;
      }
      id = R.id.add_guest_text;
      addGuestText = ViewBindings.findChildViewById(view, id);
      if (addGuestText == null) {
        break missingId;
      }
      // archivedSwitch is resolved before the tab filter group; if both are missing, only
      // archivedSwitch is reported because the block breaks at the first failure.
      id = R.id.archivedSwitch;
      archivedSwitch = ViewBindings.findChildViewById(view, id);
      if (archivedSwitch == null) {
        break missingId;
      }
      // The field is guestsTabFilterGroup but the id looked up is dordeTraGuestsTabFilterGroup,
      // so a search for one name will not find the other.
      id = R.id.dordeTraGuestsTabFilterGroup;
      guestsTabFilterGroup = ViewBindings.findChildViewById(view, id);
      if (guestsTabFilterGroup == null) {
        break missingId;
      }
      id = R.id.emptyGuestsView;
      emptyGuestsView = ViewBindings.findChildViewById(view, id);
      if (emptyGuestsView == null) {
        break missingId;
      }
      id = R.id.guestsCardListView;
      guestsCardListView = ViewBindings.findChildViewById(view, id);
      if (guestsCardListView == null) {
        break missingId;
      }
      id = R.id.guestsFrame;
      guestsFrame = ViewBindings.findChildViewById(view, id);
      if (guestsFrame == null) {
        break missingId;
      }
      id = R.id.layout_add_guest;
      layoutAddGuest = ViewBindings.findChildViewById(view, id);
      if (layoutAddGuest == null) {
        break missingId;
      }
      id = R.id.noGuestsAvailable;
      noGuestsAvailable = ViewBindings.findChildViewById(view, id);
      if (noGuestsAvailable == null) {
        break missingId;
      }
      id = R.id.noResultsFound;
      noResultsFound = ViewBindings.findChildViewById(view, id);
      if (noResultsFound == null) {
        break missingId;
      }
      id = R.id.progressBar;
      // Assigning the generic result inserts a cast to ProgressBarCircularIndeterminate, so a view
      // with id progressBar of another class throws ClassCastException instead of taking the
      // missing-view path.
      progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }
      return new GuestListBinding((LinearLayout) view, addGuestIcon, addGuestText, archivedSwitch,
          guestsTabFilterGroup, emptyGuestsView, guestsCardListView, guestsFrame, layoutAddGuest,
          noGuestsAvailable, noResultsFound, progressBar);
    }
    // getResourceName maps the int id back to its full resource name, so the message shows a name
    // rather than a number.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GuestListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's own root, which bind casts to
    // LinearLayout; passing parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.fragment_comp_tickets_guest_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; because the binding is made after the
      // add, a missing view throws with the root already attached.
      parent.addView(root);
    }
    return bind(root);
  }
}

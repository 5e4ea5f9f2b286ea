/*
 * Binds fragment_sporting_events, whose root is a FrameLayout. bind looks up five views in a fixed
 * order: event_empty_layout, event_empty_text, practice_logs_empty_icon, progressBar and
 * sportingEventCardListView. The first one missing ends the lookups with a NullPointerException
 * naming its id. Otherwise all five go into final public fields beside the root. The inflate
 * methods only create the tree and hand its root to bind.
 */
package jumpforward.foundation.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import it.gmariotti.cardslib.library.view.CardListView;

import jumpforward.foundation.resources.R;

public final class FragmentSportingEventsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout eventEmptyLayout;

  @NonNull
  public final TextView eventEmptyText;

  /**
   * Holds the view found under the id practice_logs_empty_icon; the field name does not match that
   * id, so search the layout by the id when changing it.
   */
  @NonNull
  public final ImageView fenneVioEmptyIcon;

  @NonNull
  public final ProgressBarCircularIndeterminate progressBar;

  @NonNull
  public final CardListView sportingEventCardListView;

  private FragmentSportingEventsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout eventEmptyLayout, @NonNull TextView eventEmptyText,
      @NonNull ImageView fenneVioEmptyIcon,
      @NonNull ProgressBarCircularIndeterminate progressBar,
      @NonNull CardListView sportingEventCardListView) {
    this.rootView = rootView;
    this.eventEmptyLayout = eventEmptyLayout;
    this.eventEmptyText = eventEmptyText;
    this.fenneVioEmptyIcon = fenneVioEmptyIcon;
    this.progressBar = progressBar;
    this.sportingEventCardListView = sportingEventCardListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportingEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportingEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the explicit addView below; parent here only decides the layout
    // params.
    View root = inflater.inflate(R.layout.fragment_sporting_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportingEventsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break sends the current id to the code after the
    // block.
    missingId: {
      id = R.id.event_empty_layout;
      LinearLayout eventEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventEmptyLayout == null) {
        break missingId;
      }

      id = R.id.event_empty_text;
      TextView eventEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (eventEmptyText == null) {
        break missingId;
      }

      // The id used here differs from the field's name; a missing view with this id is reported as
      // practice_logs_empty_icon.
      id = R.id.practice_logs_empty_icon;
      ImageView fenneVioEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (fenneVioEmptyIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBarCircularIndeterminate progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sportingEventCardListView;
      CardListView sportingEventCardListView = ViewBindings.findChildViewById(rootView, id);
      if (sportingEventCardListView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which throws ClassCastException for any other root type.
      return new FragmentSportingEventsBinding((FrameLayout) rootView, eventEmptyLayout,
          eventEmptyText, fenneVioEmptyIcon, progressBar, sportingEventCardListView);
    }
    // Example: if only progressBar is absent, id is R.id.progressBar at the break, and its full
    // resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_club_profile_cards layout to typed final fields so callers do not repeat id
 * lookups. inflate and inflateAndAttach both build the view tree and pass it to bind. bind
 * resolves seven required children in a fixed order, then either builds the holder or throws a
 * NullPointerException naming the first child it could not find. The layout root must be a
 * NotifyingScrollView; getRoot and the public scrollView field return that same object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.NotifyingScrollView;

public final class ClubProfileCardsBinding implements ViewBinding {
  /**
   * Layout root, kept private behind getRoot; scrollView refers to the same instance.
   */
  @NonNull
  private final NotifyingScrollView root;

  @NonNull
  public final CardViewNative cardBottom;

  @NonNull
  public final ProgressBarCircularIndeterminate cardCoreProgress;

  @NonNull
  public final LinearLayout cardProfileLinearLayout;

  /**
   * Not looked up by id: bind casts contentView itself, so this is the root under a second name.
   */
  @NonNull
  public final NotifyingScrollView scrollView;

  @NonNull
  public final CardViewNative cardTop;

  @NonNull
  public final TextView clubDetailsTitle;

  @NonNull
  public final TextView coachInfoTitle;

  @NonNull
  public final FrameLayout placeholderLayout;

  private ClubProfileCardsBinding(@NonNull NotifyingScrollView root,
      @NonNull CardViewNative cardBottom,
      @NonNull ProgressBarCircularIndeterminate cardCoreProgress,
      @NonNull LinearLayout cardProfileLinearLayout,
      @NonNull NotifyingScrollView scrollView, @NonNull CardViewNative cardTop,
      @NonNull TextView clubDetailsTitle, @NonNull TextView coachInfoTitle,
      @NonNull FrameLayout placeholderLayout) {
    this.root = root;
    this.cardBottom = cardBottom;
    this.cardCoreProgress = cardCoreProgress;
    this.cardProfileLinearLayout = cardProfileLinearLayout;
    this.scrollView = scrollView;
    this.cardTop = cardTop;
    this.clubDetailsTitle = clubDetailsTitle;
    this.coachInfoTitle = coachInfoTitle;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public NotifyingScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ClubProfileCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to create LayoutParams from, so the layout root's
    // layout attributes are not applied.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ClubProfileCardsBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root itself. A
    // non-null parent only supplies LayoutParams here; adding to the parent happens just below.
    View root = inflater.inflate(R.layout.fragment_club_profile_cards, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubProfileCardsBinding bind(@NonNull View contentView) {
    // id always holds the id being tried, so after a failed lookup it still names the first
    // missing child for the message below.
    int id;

    id = R.id.card_bottom;
    // findChildViewById returns null when no descendant has the id. A view of another type under
    // this id makes the cast throw ClassCastException.
    CardViewNative cardBottom = (CardViewNative)ViewBindings.findChildViewById(contentView, id);
    if(cardBottom != null) {
        id = R.id.cardCoreProgress;
        ProgressBarCircularIndeterminate cardCoreProgress = (ProgressBarCircularIndeterminate)ViewBindings.findChildViewById(contentView, id);
        if(cardCoreProgress != null) {
            id = R.id.card_profile_linear_layout;
            LinearLayout cardProfileLinearLayout = (LinearLayout)ViewBindings.findChildViewById(contentView, id);
            if(cardProfileLinearLayout != null) {
                // A root that is not a NotifyingScrollView throws ClassCastException here, before
                // card_top is searched.
                NotifyingScrollView scrollView = (NotifyingScrollView)contentView;
                id = R.id.card_top;
                CardViewNative cardTop = (CardViewNative)ViewBindings.findChildViewById(contentView, id);
                if(cardTop != null) {
                    id = R.id.club_details_title;
                    TextView clubDetailsTitle = (TextView)ViewBindings.findChildViewById(contentView, id);
                    if(clubDetailsTitle != null) {
                        id = R.id.coach_info_title;
                        TextView coachInfoTitle = (TextView)ViewBindings.findChildViewById(contentView, id);
                        if(coachInfoTitle != null) {
                            id = R.id.placeholder_layout;
                            FrameLayout placeholderLayout = (FrameLayout)ViewBindings.findChildViewById(contentView, id);
                            if(placeholderLayout != null) {
                                return new ClubProfileCardsBinding((NotifyingScrollView)contentView, cardBottom, cardCoreProgress, cardProfileLinearLayout, scrollView, cardTop, clubDetailsTitle, coachInfoTitle,placeholderLayout);
                            }
                        }
                    }
                }
            }
        }
    }
    // Example: card_bottom and cardCoreProgress are found but card_profile_linear_layout is not.
    // id is left at R.id.card_profile_linear_layout, so the exception names that entry.
    String resourceName = contentView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

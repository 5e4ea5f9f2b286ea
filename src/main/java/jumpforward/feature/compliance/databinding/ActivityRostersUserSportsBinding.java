/*
 * Binds the sports layout, a material-design ScrollView root with one CardViewNative child, to a
 * typed holder. inflate inflates the layout and passes the root to bind. bind looks up sportsCard
 * by ID and throws a NullPointerException naming that ID if the view is absent.
 */
package jumpforward.feature.compliance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ScrollView;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.compliance.R;

public final class ActivityRostersUserSportsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardViewNative sportsCard;

  private ActivityRostersUserSportsBinding(@NonNull ScrollView rootView,
      @NonNull CardViewNative sportsCard) {
    this.rootView = rootView;
    this.sportsCard = sportsCard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRostersUserSportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRostersUserSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_rosters_user_sports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRostersUserSportsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sportsCard;
      CardViewNative sportsCard = ViewBindings.findChildViewById(rootView, id);
      if (sportsCard == null) {
        break missingId;
      }

      // The cast requires the layout root to be the com.gc.materialdesign ScrollView, not the
      // platform one, or a ClassCastException is thrown.
      return new ActivityRostersUserSportsBinding((ScrollView) rootView, sportsCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

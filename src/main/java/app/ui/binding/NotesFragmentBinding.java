package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import app.view.RootViewProvider;
import jumpforward.feature.tortarex.R;

/**
 * Binds only the NestedScrollView root of fragment_notes. No child views are looked up, so bind
 * cannot fail on a missing id.
 */
public final class NotesFragmentBinding implements RootViewProvider {
  @bottomCardData.NeverNull
  private final NestedScrollView root;

  private NotesFragmentBinding(@bottomCardData.NeverNull NestedScrollView root) {
    this.root = root;
  }

  @Override
  @bottomCardData.NeverNull
  public NestedScrollView getRoot() {
    return root;
  }

  @bottomCardData.NeverNull
  public static NotesFragmentBinding inflate(@bottomCardData.NeverNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @bottomCardData.NeverNull
  public static NotesFragmentBinding inflateAndAttach(@bottomCardData.NeverNull LayoutInflater inflater,
      @bottomCardData.MaybeNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @bottomCardData.NeverNull
  public static NotesFragmentBinding bind(@bottomCardData.NeverNull View rootView) {
    // Without this check a null rootView would pass the cast and be stored, breaking the non-null
    // contract of getRoot().
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NotesFragmentBinding((NestedScrollView) rootView);
  }
}

/*
 * Binds the closing walkthrough page: top and bottom texts, a logo ImageView and a
 * JFButtonRectangle finish button, all in a RelativeLayout root. inflate builds the layout
 * detached, optionally adds it to parent, then calls bind; bind on its own can wrap a view that
 * already exists. Each of the four views is required, and a missing one ends in a
 * NullPointerException carrying its resource name.
 */
package app.walkthrough.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.walkthrough.R;
import jumpforward.foundation.resources.widget.JFButtonRectangle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WalkthroughFinishBinding implements RootViewProvider {

	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final TextView bottomText;

	@NonNull
	public final JFButtonRectangle finishButton;

	@NonNull
	public final ImageView logoImage;

	@NonNull
	public final TextView topText;

	private WalkthroughFinishBinding(@NonNull RelativeLayout rootView, @NonNull TextView bottomText, @NonNull JFButtonRectangle finishButton, @NonNull ImageView logoImage, @NonNull TextView topText) {
		this.rootView = rootView;
		this.bottomText = bottomText;
		this.finishButton = finishButton;
		this.logoImage = logoImage;
		this.topText = topText;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static WalkthroughFinishBinding inflate(@NonNull LayoutInflater inflater) {
		// Uses no parent, so the returned root is detached and its own layout parameters are not
		// resolved.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static WalkthroughFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.fragment_walkthrough_finish, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static WalkthroughFinishBinding bind(@NonNull View rootView) {
		// On a missing view, id holds the id that was not found.
		int id;
		// The order is bottom text, finish button, logo, top text, and only the first missing id
		// is reported.
		missingId: {
			id = R.id.walkthrough_end_bottom_text;
			TextView bottomText = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
			if (bottomText == null) {
				break missingId;
			}

			id = R.id.walkthrough_end_finish_button;
			// The view with this id must be a JFButtonRectangle, or the cast throws a
			// ClassCastException.
			JFButtonRectangle finishButton = (JFButtonRectangle)
              ViewFinder.findViewByIdRecursive(rootView, id);
			if (finishButton == null) {
				break missingId;
			}

			id = R.id.walkthrough_end_logo;
			ImageView logoImage = (ImageView) ViewFinder.findViewByIdRecursive(rootView, id);
			if (logoImage == null) {
				break missingId;
			}

			id = R.id.walkthrough_end_top_text;
			TextView topText = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
			if (topText == null) {
				break missingId;
			}

			// The root is cast to RelativeLayout, matching the type that getRoot returns.
			return new WalkthroughFinishBinding((RelativeLayout) rootView, bottomText,
          finishButton, logoImage, topText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

/*
 * Binds the walkthrough screen layout: a ViewPager, an UnderlinePageIndicator, a standard Button
 * and a ButtonFlat, all under a RelativeLayout root. inflate creates the layout unattached, adds
 * it to parent only on request, and calls bind. bind requires all four views and otherwise throws
 * with the first missing id's resource name.
 */
package app.walkthrough.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.gc.materialdesign.views.ButtonFlat;
import com.viewpagerindicator.UnderlinePageIndicator;

import jumpforward.feature.walkthrough.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WalkthroughBinding implements RootViewProvider {

	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final UnderlinePageIndicator pageIndicator;

	@NonNull
	public final ViewPager pager;

	@NonNull
	public final Button skipButton;

	@NonNull
	public final ButtonFlat skipFlatButton;

	private WalkthroughBinding(@NonNull RelativeLayout rootView, @NonNull UnderlinePageIndicator pageIndicator, @NonNull ViewPager pager, @NonNull Button skipButton, @NonNull ButtonFlat skipFlatButton) {
		this.rootView = rootView;
		this.pageIndicator = pageIndicator;
		this.pager = pager;
		this.skipButton = skipButton;
		this.skipFlatButton = skipFlatButton;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static WalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static WalkthroughBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// parent is given to the inflater only for layout parameters. With attachToParent true and
		// a null parent, addView throws.
		View root = inflater.inflate(R.layout.activity_walkthrough, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static WalkthroughBinding bind(@NonNull View rootView) {
		// On a missing view, id holds the id that was not found.
		int id;
		// Lookups run in this order: indicator, pager, skip button, flat skip button. The first
		// null stops the search, so the ids after it are never checked.
		missingId: {
			id = R.id.walkthrough_indicator;
			UnderlinePageIndicator pageIndicator = (UnderlinePageIndicator)
                ViewFinder.findViewByIdRecursive(rootView, id);
			if (pageIndicator == null) {
				break missingId;
			}

			id = R.id.walkthrough_pager;
			ViewPager pager = (ViewPager) ViewFinder.findViewByIdRecursive(rootView, id);
			if (pager == null) {
				break missingId;
			}

			id = R.id.walkthrough_sa_skip;
			// The two skip ids are separate, so the layout must contain both a Button and a
			// ButtonFlat.
			Button skipButton = (Button) ViewFinder.findViewByIdRecursive(rootView, id);
			if (skipButton == null) {
				break missingId;
			}

			id = R.id.walkthrough_skip;
			ButtonFlat skipFlatButton = (ButtonFlat) ViewFinder.findViewByIdRecursive(rootView, id);
			if (skipFlatButton == null) {
				break missingId;
			}

			// Casting the root to RelativeLayout fails with a ClassCastException if the layout's
			// root is some other type.
			return new WalkthroughBinding((RelativeLayout) rootView, pageIndicator, pager,
          skipButton, skipFlatButton);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

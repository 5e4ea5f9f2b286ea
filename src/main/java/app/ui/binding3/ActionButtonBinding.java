/*
 * Binds the action button layout, which is inflated straight into a given parent, and exposes the
 * icon, title and content container as final fields. inflate attaches the layout first, then bind
 * searches from the parent for each required id. A binding is built only when all three views are
 * found; otherwise bind throws with the missing id's resource name.
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;


public final class ActionButtonBinding implements RootViewProvider {

	@NonNull
	private final View rootView;

	@NonNull
	public final ActiveIconView actionIcon;

	@NonNull
	public final TextView actionTitle;

	@NonNull
	public final LinearLayout contentView;

	private ActionButtonBinding(@NonNull View rootView, @NonNull ActiveIconView actionIcon,
      @NonNull TextView actionTitle, @NonNull LinearLayout contentView) {
		this.rootView = rootView;
		this.actionIcon = actionIcon;
		this.actionTitle = actionTitle;
		this.contentView = contentView;
	}

	@Override
	@NonNull
	public View getRoot() {
		return this.rootView;
	}

	@NonNull
	public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
		// @NonNull is not enforced at run time, so a null parent is rejected here with the
		// argument's name.
		if (parent == null) {
			throw new NullPointerException("parent");
		}
		// With a non-null parent, this two-argument inflate attaches the layout to parent. The
		// binding's root is therefore parent itself, not the inflated layout.
		inflater.inflate(R.layout.action_button_layout, parent);
		return bind(parent);
	}

	@NonNull
	public static ActionButtonBinding bind(@NonNull View rootView) {
		// On a missing view, id holds the id that was not found.
		int id;
		missingId: {
			id = R.id.action_icon;
			ActiveIconView actionIcon = (ActiveIconView)
                ViewFinder.findViewByIdRecursive(rootView, id);
			if (actionIcon == null) {
				break missingId;
			}

			id = R.id.action_title;
			TextView actionTitle = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
			if (actionTitle == null) {
				break missingId;
			}

			id = R.id.content_view;
			LinearLayout contentView = (LinearLayout)
                ViewFinder.findViewByIdRecursive(rootView, id);
			if (contentView == null) {
				break missingId;
			}

			return new ActionButtonBinding(rootView, actionIcon, actionTitle, contentView);
		}
		// getResourceName returns the full package:type/entry name, so the message identifies
		// exactly which view was not found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

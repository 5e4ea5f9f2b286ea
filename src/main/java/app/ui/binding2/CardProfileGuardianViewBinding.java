package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.gmariotti.cardslib.library.view.CardViewNative;

import app.view.RootViewProvider;

import jumpforward.feature.zentezo.R;

/**
 * The layout root is the card view itself, so there is nothing to look up. rootView and cardView
 * are the same object.
 */
public final class CardProfileGuardianViewBinding implements RootViewProvider {
    @nullness.NeverNull
    private final CardViewNative rootView;

    @nullness.NeverNull
    public final CardViewNative cardView;

    private CardProfileGuardianViewBinding(@nullness.NeverNull CardViewNative rootView,
            @nullness.NeverNull CardViewNative cardView) {
        this.rootView = rootView;
        this.cardView = cardView;
    }

    @Override
    @nullness.NeverNull
    public CardViewNative getRoot() {
        return rootView;
    }

    @nullness.NeverNull
    public static CardProfileGuardianViewBinding bind(@nullness.NeverNull View rootView) {
        // Casting null would succeed silently. Without this check, a binding with null fields
        // could be built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a CardViewNative.
        CardViewNative cardView = (CardViewNative) rootView;

        return new CardProfileGuardianViewBinding((CardViewNative) rootView, cardView);
    }

    @nullness.NeverNull
    public static CardProfileGuardianViewBinding inflate(@nullness.NeverNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @nullness.NeverNull
    public static CardProfileGuardianViewBinding inflate(
            @nullness.NeverNull LayoutInflater inflater,
            @nullness.MaybeNull ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_profile_guardian_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

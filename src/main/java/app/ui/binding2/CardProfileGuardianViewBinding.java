/*
 * Binds the card_profile_guardian_view layout, whose root is itself a CardViewNative from the
 * cardslib library, so no child lookup is needed. inflate inflates the layout and bind wraps the
 * root, leaving rootView and cardView as the same object.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.gmariotti.cardslib.library.view.CardViewNative;

import app.view.RootViewProvider;

import jumpforward.feature.zentezo.R;

public final class CardProfileGuardianViewBinding implements RootViewProvider {
    @NonNull
    private final CardViewNative rootView;

    @NonNull
    public final CardViewNative cardView;

    private CardProfileGuardianViewBinding(@NonNull CardViewNative rootView,
            @NonNull CardViewNative cardView) {
        this.rootView = rootView;
        this.cardView = cardView;
    }

    @Override
    @NonNull
    public CardViewNative getRoot() {
        return rootView;
    }

    @NonNull
    public static CardProfileGuardianViewBinding bind(@NonNull View rootView) {
        // This layout has no child ids to look up, so a null root is caught explicitly here
        // instead of showing up as a missing-view error.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the card view itself, so this cast replaces an id lookup. It throws
        // ClassCastException if the layout root is of another type.
        CardViewNative cardView = (CardViewNative) rootView;

        return new CardProfileGuardianViewBinding((CardViewNative) rootView, cardView);
    }

    @NonNull
    public static CardProfileGuardianViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardProfileGuardianViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_profile_guardian_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Binds the card_common_custom_view layout, whose root must be a CardViewNative. The root is
 * exposed both through getRoot and as listCardId, and no child views are looked up. inflate builds
 * the tree and passes the root to bind, which checks for null, casts and constructs the instance.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.dordetra.R;

public final class CardCommonCustomViewBinding implements ViewBinding {
    @NonNull
    private final CardViewNative rootView;

    /**
     * Always the same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final CardViewNative listCardId;

    private CardCommonCustomViewBinding(@NonNull CardViewNative rootView,
            @NonNull CardViewNative listCardId) {
        this.rootView = rootView;
        this.listCardId = listCardId;
    }

    @Override
    @NonNull
    public CardViewNative getRoot() {
        return rootView;
    }

    @NonNull
    public static CardCommonCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardCommonCustomViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_common_custom_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardCommonCustomViewBinding bind(@NonNull View rootView) {
        // Fails fast on null with the message "rootView"; without it, null would pass through both
        // casts and produce a binding holding null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a CardViewNative throws ClassCastException here.
        CardViewNative listCardId = (CardViewNative) rootView;

        return new CardCommonCustomViewBinding((CardViewNative) rootView, listCardId);
    }
}

/* Stand-in for cardslib (it.gmariotti.cardslib, not served by any registry), written from the app's calls. */
package it.gmariotti.cardslib.library.cards.actions;

import android.view.View;

import it.gmariotti.cardslib.library.internal.Card;

/** An action whose view, once bound, tells its listener which card was clicked. */
public class ClickSupplementalAction extends BaseSupplementalAction {

    /** Told when the action's view is clicked. */
    public interface OnActionClickListener {
        void onClick(Card card, View view);
    }

    private final OnActionClickListener listener;

    public ClickSupplementalAction(int actionId, OnActionClickListener listener) {
        super(actionId);
        this.listener = listener;
    }

    /** Finds the action's view in the inflated supplemental layout and sends its clicks to the listener. */
    public void bind(Card card, View actionsLayout) {
        View view = actionsLayout.findViewById(actionId);
        if (view != null && listener != null) {
            view.setOnClickListener(v -> listener.onClick(card, v));
        }
    }
}

/* Stand-in for cardslib (it.gmariotti.cardslib, not served by any registry), written from the app's calls. */
package it.gmariotti.cardslib.library.cards.actions;

/** An action in a card's supplemental area, found there by the id of its view. */
public abstract class BaseSupplementalAction {

    protected final int actionId;

    protected BaseSupplementalAction(int actionId) {
        this.actionId = actionId;
    }

    /** The id of the action's view in the supplemental layout. */
    public int getActionId() {
        return actionId;
    }
}

package selection;

import android.view.ActionMode;

import card.Card;
import cardview.CardView2;

/**
 * The adapter given to MultiChoiceSelector must implement this, because the selector casts it on
 * every click.
 */
public interface SelectionAdapter {

    void onItemChecked(ActionMode mode, int position, long id, boolean checked, CardView2 view, Card card);

    /**
     * Returns the selection mode that decides whether a click toggles the selection.
     */
    SelectableItemBase getSelectionMode();

    boolean isMultiSelectEnabled();

    int indexOf(Card c);

    long getItemId(int position);

    Card getItem(int position);

}

/* Stand-in for cardslib (it.gmariotti.cardslib, not served by any registry), written from the app's calls. */
package it.gmariotti.cardslib.library.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import it.gmariotti.cardslib.library.view.CardViewNative;

/** Shows each card of a list in its own CardViewNative, reusing the views the list hands back. */
public class CardArrayAdapter extends ArrayAdapter<Card> {

    public CardArrayAdapter(Context context, List<Card> cards) {
        super(context, 0, cards);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Card card = getItem(position);
        CardViewNative cardView;
        if (convertView instanceof CardViewNative) {
            cardView = (CardViewNative) convertView;
            cardView.setRecycle(true);
            cardView.setForceReplaceInnerLayout(!Card.equalsInnerLayout(cardView.getCard(), card));
        } else {
            cardView = new CardViewNative(getContext());
            cardView.setRecycle(false);
        }
        cardView.setCard(card);
        return cardView;
    }
}

/*
 * Adapts a list of Card objects for an Android list. Each row's view type is the card's own
 * getType(), and a row is enabled only for a clickable or selectable card. Subclasses can bind
 * rows through onBindCard. The row layout, the click listener and the view-type count are kept in
 * protected fields that the setters replace.
 */
package app.card.ui;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import it.gmariotti.cardslib.library.R;

import java.util.List;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.view.CardViewNative;

public abstract class BaseCardArrayAdapter extends ArrayAdapter<Card> {

    protected int layoutResId= R.layout.list_card_layout;
    protected Card.OnCardClickListener listener;
    protected Context context;

    /**
     * Must exceed every value a card's getType() returns, because getItemViewType passes that
     * value straight to the list; cards of types 0 and 1 need a count of 2.
     */
    protected int viewTypeCount=1;

    public BaseCardArrayAdapter(Context context, List<Card> objects) {
        // Passes 0 as the item resource, since the row layout is held separately in layoutResId.
        super(context, 0,objects);
        this.context=context;
    }


    /*****************************************************************
     * METHODS
     *****************************************************************/

    public void setViewTypeCount(int viewTypeCount) {
        this.viewTypeCount = viewTypeCount;
    }


    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }


    /**
     * Retrieve Context
     * @return Context
     */
    @Override
    public Context getContext() {
        return context;
    }


    /**
     * Override it if you have more than one card type
     *
     * @return viewType la tipologia
     */
    @Override
    public int getItemViewType(int position) {
        Card card=getItem(position);
        int type=card.getType();
        return type;
    }

    @Override
    public int getViewTypeCount(){
        return viewTypeCount;
    }


    public void setListener(Card.OnCardClickListener listener) {
        this.listener = listener;
    }


    // TO OVERRIDE
    protected void onBindCard(View convertView, Card card, CardViewNative cv, long rowId) {
    }

    @Override
    public boolean isEnabled(int position) {
        Card card = getItem(position);
        // A card that neither reacts to clicks nor can be selected makes its row disabled in the
        // list.
        return card.isClickable() || card.isSelectable();
    }




}

package app.card.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.CursorAdapter;

import it.gmariotti.cardslib.library.R;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.view.CardViewNative;

public abstract class BaseCardCursorAdapter extends CursorAdapter {
    protected int layoutResId= R.layout.list_card_layout;
    protected Context context;
    /**
     * Default of 1 means a single row type. Raise it when cards report several view types.
     */
    protected int viewTypeCount=1;


    protected BaseCardCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        this.context=context;
    }

    protected BaseCardCursorAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        this.context=context;
    }

    /**
     * Override it to convert a Cursor to a Card
     */
    protected abstract Card cursorToCard(Cursor cursor);

    /**
     * Retrieve Context
     * @return Context
     */
    public Context getContext() {
        return context;
    }

    /**
     * Sets the number of different row types
     * @param viewTypeCount int
     */
    public void setViewTypeCount(int viewTypeCount) {
        this.viewTypeCount=viewTypeCount;
    }

    /**
     * Returns the view type of the card at the given position
     *
     * @param position int
     * @return viewType int
     */
    @Override
    public int getItemViewType(int position) {
        // Converts the cursor row on every call, so cursorToCard runs once per lookup.
        Card card=getItem(position);

        // Must lie from 0 to viewTypeCount-1 for ListView recycling.
        return card.getType();
    }

    /**
     * Override it if you plan to set more than one by type
     * @return int
     */
    @Override
    public int getViewTypeCount(){
        return viewTypeCount;
    }

    /**
     * Sets the resource Id of your layout.
     *
     * @param layoutId Id of the main layout to show
     */
    public void setLayoutResId(int layoutId) {
        layoutResId = layoutId;
    }

    /**
     * Override it to bind a card to its row view
     *
     * @param convertView container view
     * @param card card object
     * @param cv CardView
     */
    protected void onBindCard(View convertView, Card card, CardViewNative cv, long rowId) {
    }


    @Override
    public Card getItem(int position) {
        // CursorAdapter returns the cursor moved to this position, so each call builds a fresh
        // Card through cursorToCard.
        Object item = super.getItem(position);
        if(item instanceof Cursor){
            return cursorToCard((Cursor) item);
        }else{
            // Null when there is no cursor item for this position.
            return null;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        Card card = getItem(position);
        // Disables rows whose card is neither clickable nor selectable.
        return card.isClickable() || card.isSelectable();
    }
}

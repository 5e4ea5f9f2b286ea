/*
 * Holds the shared state for building one card view: context, id, title, view type, card data and
 * a layout id. inflateCard inflates that layout on request and also keeps the result in the view
 * field. attachTo from CardViewFactory is not implemented here, so this class stays abstract.
 */
package app.card.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.view.CardViewNative;

public abstract class BaseCardFactory implements CardViewFactory {

    protected Context context;

    protected CardViewNative card;

    protected String id=null;

    /**
     * -1 means no layout has been chosen, and inflateCard returns null until setLayoutResId stores
     * an id of 0 or more.
     */
    protected int layoutResId=-1;

    protected Card cardData;

    protected int viewType=0;

    protected String title;

    protected View view;

    public BaseCardFactory(Context context){
        this.context=context;
    }

    /*********************
     *  OVERRIDE METHODS
     *********************/



    @Override
    public View inflateCard(Context context, ViewGroup parent) {

        if (layoutResId > -1) {

            // Uses the context passed to inflateCard, not the context field.
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // With attachToRoot false, parent only supplies layout parameters, so the caller
                // has to add the returned view to a parent itself.
                view = inflater.inflate(layoutResId, parent,false);
                return view;
        } else {
            return null;
        }

    }

    /*********************
     *  GETTERS / SETTERS
     *********************/

    public CardViewNative getCard() {
        return card;
    }

    public Context getContext() {
        return context;
    }

    public String getId() {
        return id;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public Card getCardData() {
        return cardData;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    public void setCard(CardViewNative card) {
        this.card = card;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public void setCardData(Card cardData) {
        this.cardData = cardData;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }





}

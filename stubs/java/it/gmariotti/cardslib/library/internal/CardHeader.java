/* Stand-in for cardslib (it.gmariotti.cardslib, not served by any registry), written from the app's calls. */
package it.gmariotti.cardslib.library.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The header of a card: its own inner layout, or the title alone when it has none.
 */
public class CardHeader {

    protected Context mContext;
    protected int mInnerLayout;
    protected String mTitle;
    private boolean buttonExpandVisible;

    public CardHeader(Context context) {
        this(context, 0);
    }

    public CardHeader(Context context, int innerLayout) {
        mContext = context;
        mInnerLayout = innerLayout;
    }

    /** Fills the header view; the base header puts its title in it when it is a TextView. */
    public void setupInnerViewElements(ViewGroup parent, View view) {
        if (view instanceof TextView) {
            ((TextView) view).setText(mTitle);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public int getInnerLayout() {
        return mInnerLayout;
    }

    public void setInnerLayout(int innerLayout) {
        mInnerLayout = innerLayout;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public boolean isButtonExpandVisible() {
        return buttonExpandVisible;
    }

    public void setButtonExpandVisible(boolean buttonExpandVisible) {
        this.buttonExpandVisible = buttonExpandVisible;
    }
}

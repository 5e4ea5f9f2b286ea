/*
 * Drives multi-choice selection of cards in an AbsListView, turning clicks and long clicks into
 * checked-state changes and forwarding them to an adapter that must implement SelectionAdapter.
 * The order of setup matters. setMultiChoiceModeListener must come before attachListView, because
 * attachListView hands the current listener to the list. Most other methods dereference listView,
 * so attachListView must run before them. The action mode callbacks keep the actionMode field in
 * step, and the title is rewritten from the list's checked count when the mode is created and on
 * each check change.
 */
package selection;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import it.gmariotti.cardslib.library.R;

import java.util.ArrayList;

import card.Card;
import cardview.CardView2;

public class MultiChoiceSelector implements AdapterView.OnItemLongClickListener,
        AdapterView.OnItemClickListener {

    protected static final String TAG = "c";
    protected ActionMode actionMode;
    protected AbsListView listView;
    protected BaseAdapter adapter;
    protected AbsListView.MultiChoiceModeListener multiChoiceListener;
    private boolean inActionMode;

    /**
     * The adapter must implement {@link SelectionAdapter}.
     */
    public MultiChoiceSelector(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Converts a list position to a data position by removing header rows; with 2 headers,
     * position 5 maps to 4. A null or non-ListView parent counts as having no headers.
     */
    private int toDataPosition(AdapterView<?> parent, int position) {
        ListView list = null;
        if (parent instanceof ListView) {
            list = (ListView) parent;
        }
        int headerViewCount = list == null ? 0 : list.getHeaderViewsCount();
        if (headerViewCount > 0) {
            return position - headerViewCount;
        }
        return position;
    }

    protected void checkItem(long l) {
        listView.setItemChecked((int) l, true);
    }

    public AbsListView.MultiChoiceModeListener getMultiChoiceListener() {
        return multiChoiceListener;
    }

    /**
     * Walks the checked positions from the highest key down, so cards come back in descending
     * position order. Entries whose value is false are skipped.
     */
    public ArrayList<Card> getCheckedItems() {
        SparseBooleanArray checkedPositions = listView.getCheckedItemPositions();
        ArrayList<Card> checked = new ArrayList<>();
        SelectionAdapter s = (SelectionAdapter) adapter;
        for (int i = checkedPositions.size() - 1; i >= 0; --i) {
            if (checkedPositions.valueAt(i)) {
                checked.add(s.getItem(checkedPositions.keyAt(i)));
            }
        }
        return checked;
    }

    /**
     * Cards with no click listener are ignored, and a null item is tolerated here.
     */
    public void dispatchItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {
        SelectionAdapter ma = (SelectionAdapter) adapter;
        Card item = ma.getItem(position);
        if (item != null && item.getOnClickListener() != null) {
            item.getOnClickListener().onClick(item, view);
        }
    }

    public boolean isActionModeActive() {
        return actionMode != null;
    }

    /**
     * Positions for which the adapter returns no card count as not selectable.
     */
    public boolean isItemSelectable(int position) {
        SelectionAdapter ma = (SelectionAdapter) adapter;
        Card item = ma.getItem(position);
        if (item != null) {
            return item.isCheckable();
        }
        return false;
    }

    /**
     * Storing the mode lets isActionModeActive and startActionMode see it until
     * onDestroyActionMode clears it; the title is set at once from the current checked count.
     */
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        this.actionMode = actionMode;
        updateTitle(actionMode);
        return false;
    }

    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
    }

    /**
     * Unlike the click paths, this reads the card view directly, so it assumes the adapter returns
     * a card for the position.
     */
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id,
                                          boolean checked) {
        updateTitle(mode);
        SelectionAdapter ma = (SelectionAdapter) adapter;
        Card item = ma.getItem(position);
        ma.onItemChecked(mode, position, id, checked, item.getCardView(), item);
    }

    /**
     * With zero checked items the title is left as it was rather than cleared.
     */
    protected void updateTitle(ActionMode actionMode) {
        int checked = listView.getCheckedItemCount();
        if (checked > 0) {
            actionMode.setTitle(listView.getResources()
                    .getQuantityString(R.plurals.card_selected_items, checked, checked));
        }
    }

    /**
     * An identity mapping: the data position serves as the checked position. Subclasses can
     * override it to map differently.
     */
    protected long toItemId(int position) {
        return position;
    }

    public void attachListView(AbsListView listView) {
        this.listView = listView;
        this.listView.setMultiChoiceModeListener(multiChoiceListener);
    }

    /**
     * Checks or unchecks the item.
     */
    protected void updateChecked(long id, boolean checked) {
        if (checked) {
            checkItem(id);
        } else {
            uncheckItem(id);
        }
    }

    public void setMultiChoiceModeListener(AbsListView.MultiChoiceModeListener multiChoiceListener) {
        this.multiChoiceListener = multiChoiceListener;
    }

    /**
     * When the selection mode is selectable and multi-select is on, a click toggles the item as a
     * long click does; otherwise the card's own click listener runs.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        /*
         * In selection mode with multi select enabled, a click toggles the item
         */
        SelectionAdapter ma = (SelectionAdapter) adapter;
        if (ma.getSelectionMode().isSelectable()) {
            if (ma.isMultiSelectEnabled()) {
                onItemLongClick(parent, view, position, id);
            } else {
                dispatchItemClick(parent, view, position, id);
            }
        } else {
            dispatchItemClick(parent, view, position, id);
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Header rows are removed first, so the position matches the adapter and the list's
        // checked state is kept by data position.
        int dataPosition = toDataPosition(parent, position);
        if (!isItemSelectable(dataPosition)) {
            return false;
        }

        long itemId = toItemId(dataPosition);
        // Reads the current state and writes its inverse. The view's activated flag is set to
        // match, so the row shows the new state.
        boolean checked = listView.isItemChecked((int) itemId);
        updateChecked(itemId, !checked);
        view.setActivated(!checked);
        // Returning true consumes the long click, so no separate item click follows.
        return true;

    }

    /**
     * The same listener is installed for checkable cards and for cards with their own click
     * listener. Other cards get none, so a tap on them reaches neither selection nor dispatch.
     */
    public void bindClickListener(View view, Card card, CardView2 cardView2, final long id) {
        final SelectionAdapter ma = (SelectionAdapter) adapter;
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CardView2 cv = ((CardView2) v);
                Card c = cv.getCard();
                // The index comes from the card itself, not from the view's position in the list.
                int index = ma.indexOf(c);
                // No parent is passed, since the index is already a data position.
                MultiChoiceSelector.this.onItemClick(null, v, index, ma.getItemId(index));
            }
        };

        if (card.isCheckable()) {
            cardView2.setOnClickListener(listener);
        } else if (card.getOnClickListener() != null) {
            cardView2.setOnClickListener(listener);
        }
    }

    /**
     * Starts action mode only when an activity is given and no mode is already active; the method
     * returns false in every case.
     */
    public boolean startActionMode(Activity activity) {
        if (activity != null && !isActionModeActive()) {
            activity.startActionMode(multiChoiceListener);
        }
        return false;
    }

    protected void uncheckItem(long l) {
        listView.setItemChecked((int) l, false);

    }

}

/* Stand-in for cardslib (it.gmariotti.cardslib, not served by any registry), written from the app's calls. */
package it.gmariotti.cardslib.library.prototypes;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import it.gmariotti.cardslib.library.R;
import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;

/**
 * A card whose inner part is a list of rows: the subclass gives the header, the list objects, the
 * row layout and how each row is filled. init() builds the card; the rows live in the adapter
 * returned by getLinearListAdapter().
 */
public abstract class CardWithList extends Card {

    /** One row of the list. */
    public interface ListObject {
        String getObjectId();

        Card getParentCard();

        LinearListView.OnItemClickListener getOnItemClickListener();

        void setOnItemClickListener(LinearListView.OnItemClickListener onItemClickListener);
    }

    /** Told when a row is tapped. */
    public interface OnItemClickListener extends LinearListView.OnItemClickListener {
    }

    /** A row that knows its card and its click listener. */
    public static class DefaultListObject implements ListObject {
        private final Card parentCard;
        private String objectId;
        private LinearListView.OnItemClickListener onItemClickListener;

        public DefaultListObject(Card parentCard) {
            this.parentCard = parentCard;
        }

        @Override
        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        @Override
        public Card getParentCard() {
            return parentCard;
        }

        @Override
        public LinearListView.OnItemClickListener getOnItemClickListener() {
            return onItemClickListener;
        }

        @Override
        public void setOnItemClickListener(LinearListView.OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }

    /** The rows of the card; each change shows again in the card's list. */
    public class LinearListAdapter extends ArrayAdapter<ListObject> {

        public LinearListAdapter(Context context, List<ListObject> objects) {
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(getChildLayoutId(), parent, false);
            }
            return setupChildView(position, getItem(position), convertView, parent);
        }
    }

    protected LinearListAdapter mLinearListAdapter;
    protected boolean useEmptyView = true;
    private int emptyViewLayoutId;

    public CardWithList(Context context) {
        super(context, R.layout.card_inner_base_main_cardwithlist);
    }

    protected abstract void initCard();

    protected abstract CardHeader initCardHeader();

    protected abstract List<ListObject> initChildren();

    public abstract int getChildLayoutId();

    public abstract View setupChildView(int childPosition, ListObject object, View convertView, ViewGroup parent);

    /** Builds the card: its header, its settings, then its rows. */
    public void init() {
        CardHeader header = initCardHeader();
        if (header != null) {
            addCardHeader(header);
        }
        initCard();
        List<ListObject> children = initChildren();
        mLinearListAdapter = new LinearListAdapter(getContext(),
                children == null ? new ArrayList<>() : new ArrayList<>(children));
    }

    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {
        final LinearListView list = view.findViewById(R.id.card_inner_base_main_cardwithlist);
        final ViewGroup empty = view.findViewById(R.id.card_inner_base_empty_cardwithlist);
        if (list == null || mLinearListAdapter == null) {
            return;
        }
        if (empty != null && emptyViewLayoutId != 0 && empty.getTag() == null) {
            empty.removeAllViews();
            LayoutInflater.from(getContext()).inflate(emptyViewLayoutId, empty, true);
            empty.setTag(emptyViewLayoutId);
        }
        if (list.getAdapter() != mLinearListAdapter) {
            list.setAdapter(mLinearListAdapter);
            mLinearListAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    showEmpty(list, empty);
                }
            });
        }
        showEmpty(list, empty);
    }

    private void showEmpty(View list, View empty) {
        boolean isEmpty = useEmptyView && mLinearListAdapter.isEmpty();
        list.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (empty != null) {
            empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    public LinearListAdapter getLinearListAdapter() {
        return mLinearListAdapter;
    }

    public boolean isUseEmptyView() {
        return useEmptyView;
    }

    /** The layout shown in place of the rows when the card has none. */
    public void setEmptyViewViewStubLayoutId(int emptyViewLayoutId) {
        this.emptyViewLayoutId = emptyViewLayoutId;
    }

    /** With the empty view on, a card without rows shows a line saying so instead of its list. */
    public void setUseEmptyView(boolean useEmptyView) {
        this.useEmptyView = useEmptyView;
    }
}
